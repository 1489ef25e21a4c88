/*
 * Adds SVG support to Glide. SvgDecoder turns any InputStream into an SVG, and a transcoder draws
 * that SVG into a BitmapDrawable. Manifest module parsing is off, and network or disk source loads
 * run on an unbounded executor.
 */
package pl.draribex.mobile.app

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class BaseAppGlideModule : AppGlideModule() {
    /**
     * Glide will not look for modules declared in AndroidManifest, so this module's setup is the
     * only one applied.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The transcoder draws the picture at the SVG's intrinsic size. The width and height Glide
        // requested are not used.
        registry
            .register(com.caverock.androidsvg.SVG::class.java, android.graphics.drawable.Drawable::class.java) { toTranscode: Resource<com.caverock.androidsvg.SVG>, options: Options ->
                val picture = toTranscode.get().renderToPicture()
                val drawable = android.graphics.drawable.PictureDrawable(picture)

                // Create a bitmap with the drawable's intrinsic width and height
                val bitmap = android.graphics.Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, android.graphics.Bitmap.Config.ARGB_8888)
                // Create a canvas and draw the picture on the canvas
                val canvas = android.graphics.Canvas(bitmap)
                canvas.drawPicture(drawable.picture)

                // Passing the app resources lets the BitmapDrawable scale the bitmap for the
                // screen density.
                SimpleResource<android.graphics.drawable.Drawable>(BitmapDrawable(context.resources, bitmap))
            }
            .append(InputStream::class.java, com.caverock.androidsvg.SVG::class.java, SvgDecoder())
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Removes the cap on how many source loads can run at the same time.
        builder.setSourceExecutor(
            GlideExecutor
                .newUnlimitedSourceExecutor()
        )

    }
}
