package pl.draribex.mobile.tv.utils

object ErrorCodeFormatter {
    // Keeps the first two, the middle and the last two characters.
    fun formatErrorCode(error: String): String {
        val errorString = error.replace("_", "")
        // For "AB_CDE_FG" the string becomes "ABCDEFG" and the result "AB/D/FG"; an empty input
        // throws.
        return errorString.take(2) + '/' + errorString[errorString.length / 2] + '/' + errorString.takeLast(2)
    }
}
