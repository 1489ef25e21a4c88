/*
 * Html.fromHtml calls handleTag for each opening and closing tag it does not know. A stack of open
 * lists gives the nesting depth and a counter for each list, so a nested list restarts at 1 and
 * the outer list continues counting after it. For example,
 * <ordered><listitem>a</listitem><listitem>b</listitem></ordered> yields 1. a, a newline, then 2.
 * b and a newline.
 */
package html

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Renders the <unordered>, <ordered> and <listitem> tags that fromHtmlWithLists puts in place of
 * ul, ol and li: each item starts on its own line, indented by its nesting depth, behind a bullet
 * or its 1-based number in its list.
 */
class ListTagHandler : Html.TagHandler {

    private class OpenList(val ordered: Boolean) {
        var itemCount = 0
    }

    private val openLists = ArrayDeque<OpenList>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "unordered", "ordered" -> {
                if (opening) {
                    openLists.addLast(OpenList(ordered = tag.equals("ordered", ignoreCase = true)))
                } else {
                    // A closing list tag on an empty stack is ignored rather than throwing.
                    openLists.removeLastOrNull()
                }
                startLine(output)
            }
            "listitem" -> {
                startLine(output)
                if (opening) {
                    val list = openLists.lastOrNull()
                    // An item in a top-level list gets no indent, and each deeper list adds four
                    // spaces. An item outside any list coerces -1 to 0 and gets a bullet.
                    output.append(INDENT.repeat((openLists.size - 1).coerceAtLeast(0)))
                    output.append(if (list != null && list.ordered) "${++list.itemCount}. " else BULLET)
                }
            }
        }
    }

    private fun startLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
    }

    private companion object {
        const val INDENT = "    "
        const val BULLET = "\u2022 "
    }
}
