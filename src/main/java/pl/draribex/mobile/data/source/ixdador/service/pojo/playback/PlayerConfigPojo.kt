/*
 * Describes playback setup as nested mutable holders: playlist, session, timeshift, intro and
 * recap ranges, tracking, advert and stripe data. Every value is nullable and starts null, so
 * readers must handle absence. Properties with a private setter can't be changed outside their own
 * class.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playback

import time.Timestamp

class PlayerConfigPojo {
    var playlistUrl: String? = null
        private set
    var adSessionId: String? = null
    var videoSession: VideoSessionPojo? = null
    var timeshift: TimeShift? = null
    var creditsTime: Int? = null
    var recap: RecapPojo? = null
        private set
    var displayRating: Int? = null
    var intro: IntroPojo? = null
        private set
    var tracking: TrackingApiConfigPojo? = null
    var advert: Advert? = null
    var stripe: StripePojo? = null
        private set

    class Advert {
        var vmapUrl: String? = null
            private set
    }

    class IntroPojo {
        var startTime: Int? = null
            private set
        var endTime: Int? = null
            private set
        var percentageDuration: Int? = null
            private set
        var minDuration: Int? = null
            private set
    }

    class RecapPojo {
        var startTime: Int? = null
            private set
        var endTime: Int? = null
            private set
    }

    /**
     * Every tracking field has a public setter, so callers may fill or change it after creation.
     */
    class TrackingApiConfigPojo {
        var url: String? = null
        var customerId: Int? = null
        var subscriberId: Int? = null
        var contentId: Int? = null
        var customData: CustomDataPojo? = null
        var profileId: Int? = null
        var sessionId: String? = null

        class CustomDataPojo {
            var productType: String? = null
        }
    }

    class TimeShift {
        var start: Timestamp? = null
        var dvrWindow: Long? = null
    }

    /**
     * Unlike its siblings, this is an immutable data class with every parameter defaulting to
     * null, so StripePojo() builds an empty stripe.
     */
    data class StripePojo(
        val height: Int? = null,
        val width: Int? = null,
        val count: Int? = null,
        val interval: Int? = null,
        val url: String? = null,
    )
}
