package pl.draribex.mobile.app

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream
import y1.c_2

class SvgDecoder : w1.i_2<InputStream, SVG> {
    @Throws(IOException::class)
    override fun a(source: InputStream, width: Int, height: Int, options: w1.g_2): c_2<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            return e2.i_2(svg)
        } catch (exc: SVGParseException) {
            // Parse errors are rethrown as IOException, the only checked exception this decode
            // declares.
            throw IOException("Cannot load SVG from stream", exc)
        }
    }

    override fun b(source: InputStream, options: w1.g_2): Boolean {
        // Accepts every stream, so any InputStream Glide offers is tried as SVG.
        return true
    }
}
