/*
 * Shadows WebView so that a loaded page takes up space and can be seen in tests. setFrame and
 * onMeasure give the view the bounds its layout offers, onDraw lays the page's plain text out
 * across that width, and text() rebuilds the text from whatever was loaded last. The draw path and
 * the tests read the same text, so what a test asserts is what the screen shows.
 */
package launcher

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The device's web engine, which Robolectric leaves out (its WebView has no size and draws nothing): a plain
 * stand-in that takes the size the layout gives the WebView and draws the text of the page it was given, in white,
 * without styles or pictures. The start command and the tests that read a page use it as WebView's shadow.
 */
@Implements(WebView::class)
class WebEngine : ShadowWebView() {

    @RealObject
    private lateinit var webView: WebView

    /** As View's own (the engine would place its page there too); Robolectric's WebView leaves its frame at 0x0. */
    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean = Shadow.directlyOn<Boolean, View>(
        webView, View::class.java, "setFrame", *listOf(left, top, right, bottom).map { ClassParameter.from(Int::class.javaPrimitiveType, it) }.toTypedArray(),
    )

    @Implementation
    protected fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A view flagged will-not-draw has its onDraw skipped by View, so the page text would
        // never be painted.
        webView.setWillNotDraw(false)
        // setMeasuredDimension is protected, so it is called by reflection. getDefaultSize(0,
        // spec) takes the spec's size for EXACTLY and AT_MOST, so EXACTLY 1080 gives 1080;
        // UNSPECIFIED gives the default of 0.
        ReflectionHelpers.callInstanceMethod<Any>(
            webView, "setMeasuredDimension",
            ClassParameter.from(Int::class.javaPrimitiveType, View.getDefaultSize(0, widthMeasureSpec)),
            ClassParameter.from(Int::class.javaPrimitiveType, View.getDefaultSize(0, heightMeasureSpec)),
        )
    }

    @Implementation
    protected fun onDraw(canvas: Canvas) {
        val page = text(webView) ?: return
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // Sixteen scaled by screen density, so a density of 2.0 gives 32 px.
            textSize = 16 * webView.resources.displayMetrics.density
        }
        // The width is at least 1 because StaticLayout needs a positive width, and the view is 0
        // wide before its first layout.
        StaticLayout.Builder.obtain(page, 0, page.length, paint, webView.width.coerceAtLeast(1)).build().draw(canvas)
    }

    companion object {
        /** The text of the page a WebView was given, as its reader sees it; null before a page is loaded. */
        fun text(webView: WebView): String? {
            // The last loadDataWithBaseURL wins over the last loadData; if neither was called, no
            // page was loaded.
            val html = shadowOf(webView).lastLoadDataWithBaseURL?.data ?: shadowOf(webView).lastLoadData?.data ?: return null
            // fromHtml drops the tags, and trim removes the blank lines that block elements leave
            // at either end.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim()
        }
    }
}
