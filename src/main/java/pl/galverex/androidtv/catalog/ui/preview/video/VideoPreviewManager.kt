/*
 * Coordinates preview playback around server-side video sessions. Each playVideo bumps a shared
 * counter, deletes known sessions and asynchronously creates a new session. When the result
 * arrives on the main thread, it plays only if its id still equals the counter; otherwise the
 * session is queued for deletion. releaseVideo also bumps the counter, so any in-flight response
 * becomes stale. Tracked session ids sit in two synchronized lists, active and stale, that are
 * flushed on the io scheduler. currentSource backs getVideoPreviewParams and is cleared by mute,
 * stop and play.
 */
package pl.galverex.androidtv.catalog.ui.preview.video

import android.net.Uri
import app.cardview.VideoPreviewParams
import app.di5.Dependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class VideoPreviewManager(
    private val videoPreview2: VideoPreviewController,
    private val videoPreviewDataModel: VideoSessionService,
    videoPreviewConfig: VideoPreviewFlag
) : VideoPreviewPlayer {

    /**
     * Every create and delete subscription is added here.
     */
    private val compositeDisposable = Dependencies.getCompositeDisposable()

    // Incremented on every request; responses carrying an older id are discarded.
    private val sessionCounter = AtomicInteger(0)
    /**
     * Pairs of a session id and the request id it was created for; filled by stale responses and
     * failed deletes.
     */
    private var staleSessions = Collections.synchronizedList(mutableListOf<Pair<String, Int>>())
    /**
     * Sessions that started playing, deleted on the next play or release.
     */
    private var activeSessions = Collections.synchronizedList(mutableListOf<Pair<String, Int>>())
    private var currentSource: MediaSourceDescription? = null

    init {
        videoPreview2.setMuted(videoPreviewConfig.enabled)
    }

    override fun setMuted(muted: Boolean) {
        // Clearing the source makes getVideoPreviewParams return null until a new session starts
        // playing.
        clearCurrentSource()
        videoPreview2.destroy(muted)
    }

    override fun setImage(uri: Uri?, animate: Boolean) {
        videoPreview2.setImage(uri, animate, true)
    }

    override fun stopVideoPlayback(stop: Boolean) {
        clearCurrentSource()
        videoPreview2.setPlaying(stop)
    }

    override fun playVideo(videoPreviewSource: VideoPreviewSource, startTime: Long?) {
        // Locks on this, as the response handler does, so bumping the id and cleanup cannot
        // interleave with a response being accepted.
        synchronized(this) {
            val id = sessionCounter.incrementAndGet()
            clearCurrentSource()
            deleteAllSessions()
            fetchVideo(videoPreviewSource, id, startTime)
        }
    }

    override fun releaseVideo() {
        synchronized(this) {
            sessionCounter.incrementAndGet()
            deleteAllSessions()
        }
    }

    override fun getVideoPreviewParams(): VideoPreviewParams? =
        currentSource?.let { source ->
            val currentPosition = videoPreview2.getPlayTime() ?: 0L
            VideoPreviewParams(source.sourceUri, currentPosition)
        }

    private fun clearCurrentSource() {
        currentSource = null
    }

    private fun fetchVideo(videoSource: VideoPreviewSource, id: Int, startTime: Long?) {
        // The request id and start time travel alongside the created session, so the handler can
        // check freshness. If play runs with id 3 and then id 4 before the first reply, the reply
        // for 3 fails isCurrentId and its session is deleted.
        Single.just(Triple(videoSource, id, startTime))
            .flatMap { (videoSource, id, startTime) ->
                videoPreviewDataModel.createVideoSession(videoSource).map { Triple(it, id, startTime) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (source, id, startTime) ->
                    synchronized(this) {
                        Timber.d("previewVideoSession create - $id")
                        if (isCurrentId(id)) startPlayback(source, id, startTime)
                        else deleteSession(source.sessionId, id)
                    }
                },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun startPlayback(source: MediaSourceDescription, id: Int, startTime: Long?) {
        // A source without a session id plays but is never tracked for deletion.
        source.sessionId?.let { activeSessions.add(it to id) }
        currentSource = source
        videoPreview2.playVideo(source, startTime, true)
    }

    /**
     * Any later play or release bump makes this false for all earlier ids.
     */
    private fun isCurrentId(id: Int) = id == sessionCounter.get()

    private fun deleteSession(sessionId: String?, id: Int) {
        addSessionToDelete(sessionId, id)
        // Flushes the whole stale list, which also retries earlier failed deletes.
        deleteSessions(staleSessions)
    }

    private fun addSessionToDelete(sessionId: String?, id: Int) {
        sessionId?.let { staleSessions.add(it to id) }
    }

    private fun deleteAllSessions() {
        deleteSessions(activeSessions)
        deleteSessions(staleSessions)
    }

    private fun deleteSessions(urlList: MutableList<Pair<String, Int>>) {
        // Entries are taken off the list while their delete runs; failed deletes are put back
        // and retried on the next flush.
        val sessions = synchronized(urlList) { urlList.toList().also { urlList.clear() } }
        sessions.forEach { session ->
            videoPreviewDataModel.deleteVideoSession(session.first)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d("previewVideoSession delete - $session")
                    },
                    {
                        Timber.e(it)
                        urlList.add(session)
                    }
                )
                .addTo(compositeDisposable)
        }
    }
}
