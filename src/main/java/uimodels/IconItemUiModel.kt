package uimodels

/** A catalog tile whose picture is a local icon (the image model's item image uri). */
interface IconItemUiModel
