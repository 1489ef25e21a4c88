/*
 * A Glide decoder that parses an InputStream into an SVG. Parse failures become IOException, so
 * Glide treats them as ordinary load failures.
 */
package pl.draribex.mobile.app

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            // The requested width and height are ignored. The SVG keeps its own size until the
            // transcoder draws it.
            val svg = SVG.getFromInputStream(source)
            return SimpleResource(svg)
        } catch (exc: SVGParseException) {
            throw IOException("Cannot load SVG from stream", exc)
        }
    }

    /**
     * Claims every stream, so non-SVG content is rejected only when decode fails.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }
}
