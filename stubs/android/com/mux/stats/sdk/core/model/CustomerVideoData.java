// Stands in for com.mux.stats.sdk.core.model.CustomerVideoData (Mux Data SDK for ExoPlayer, served by no
// registry reachable here): only what the app calls. The setters keep their values; nothing is sent anywhere.
package com.mux.stats.sdk.core.model;

/** The video fields of a Mux view. */
public class CustomerVideoData {
    private String videoId;
    private String videoTitle;
    private Long videoDuration;
    private String videoContentType;
    private String videoEncodingVariant;
    private String videoStreamType;
    private Boolean videoIsLive;
    private String videoVariantId;
    private String videoVariantName;
    private String videoSeries;
    private String videoProducer;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoDuration(Long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoContentType(String videoContentType) {
        this.videoContentType = videoContentType;
    }

    public void setVideoEncodingVariant(String videoEncodingVariant) {
        this.videoEncodingVariant = videoEncodingVariant;
    }

    public void setVideoStreamType(String videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public void setVideoIsLive(Boolean videoIsLive) {
        this.videoIsLive = videoIsLive;
    }

    public void setVideoVariantId(String videoVariantId) {
        this.videoVariantId = videoVariantId;
    }

    public void setVideoVariantName(String videoVariantName) {
        this.videoVariantName = videoVariantName;
    }

    public void setVideoSeries(String videoSeries) {
        this.videoSeries = videoSeries;
    }

    public void setVideoProducer(String videoProducer) {
        this.videoProducer = videoProducer;
    }
}
