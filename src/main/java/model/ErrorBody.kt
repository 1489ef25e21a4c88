package model

/**
 * An error answer of the API: {"code": "<error type>"}.
 */
class ErrorBody(val code: String?)
