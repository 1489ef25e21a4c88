package pl.draribex.mobile.app

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.io.InputStream
import y1.c_2

class BaseAppGlideModule : l2.a_2() {
    override fun c(): Boolean = false

    override fun a(context: Context, glide: Glide, registry: Registry) {
        registry
            .q(com.caverock.androidsvg.SVG::class.java, android.graphics.drawable.Drawable::class.java) { toTranscode: c_2<com.caverock.androidsvg.SVG>, options: w1.g_2 ->
                val picture = toTranscode.get().renderToPicture()
                val drawable = android.graphics.drawable.PictureDrawable(picture)

                // Create a bitmap with the drawable's intrinsic width and height
                val bitmap = android.graphics.Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, android.graphics.Bitmap.Config.ARGB_8888)
                // Create a canvas and draw the picture on the canvas
                val canvas = android.graphics.Canvas(bitmap)
                canvas.drawPicture(drawable.picture)

                // A bitmap drawable is returned instead of the PictureDrawable.
                e2.i_2<android.graphics.drawable.Drawable>(BitmapDrawable(context.resources, bitmap))
            }
            .b(InputStream::class.java, com.caverock.androidsvg.SVG::class.java, SvgDecoder())
    }

    override fun b(context: Context, builder: GlideBuilder) {
        builder.c(
            b2.a_2
                .i()
        )

    }
}
