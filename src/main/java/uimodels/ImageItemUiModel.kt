package uimodels

/**
 * A catalog tile whose picture is the remote image url it carries (the image model's channel
 * image slot), not an icon.
 */
interface ImageItemUiModel
