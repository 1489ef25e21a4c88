package models

/**
 * Catalog item whose section the registry renders with ClickListenerPresenter.
 */
class ClickListenerAdapter
