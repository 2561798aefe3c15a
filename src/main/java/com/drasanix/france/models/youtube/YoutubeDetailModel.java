/*
 * Plain data holder for one YouTube video entry: its id, text, image URL, duration, counters and
 * per-video flags, each with a getter and a setter that read or write the field directly. Counts
 * and duration are kept as strings, so no parsing or formatting happens here. Implementing
 * Serializable lets an instance be written whole with Java serialization, since none of the fields
 * is transient.
 */
package com.drasanix.france.models.youtube;

import java.io.Serializable;

public class YoutubeDetailModel implements Serializable {


    // Fields Of YoutubeDetailModel
    public String videoId;
    public String title;
    public String description;
    public String imageUrl;
    public String duration;
    /**
     * Primitive, so it reads false until set, while the premium, favorite and download flags are
     * Boolean wrappers that stay null instead.
     */
    public boolean isPlayInYoutube ;
    public String youtubeDownloadUrl;
    public String viewCount;
    public String likeCount;
    public String dislikeCount;
    public Boolean isPremium;
    public Boolean isFavorite;
    public String favoriteCount;
    public String commentCount;
    public Boolean isYoutubeDownload;

    public boolean get_IS_PLAY_IN_YOUTUBE() {
        return isPlayInYoutube;
    }

    public String get_YOUTUBE_DOWNLOAD_URL() {
        return youtubeDownloadUrl;
    }

    /**
     * Returns the wrapper as stored, so a caller that assigns it to a boolean before
     * set_IS_FAVORITE() has run gets a NullPointerException from unboxing; the same holds for
     * get_IS_PREMIUM() and get_IS_YOUTUBE_DOWNLOAD().
     */
    public Boolean get_IS_FAVORITE() {
        return isFavorite;
    }

    public Boolean get_IS_YOUTUBE_DOWNLOAD() {
        return isYoutubeDownload;
    }

    public String get_VIDEO_DESC() {
        return description;
    }

    public String get_VIDEO_DISLIKE_COUNT() {
        return dislikeCount;
    }

    public String get_VIDEO_DURATION() {
        return duration;
    }

    public String get_VIDEO_FAVORITE_COUNT() {
        return favoriteCount;
    }

    public String get_VIDEO_COMMENT_COUNT() {
        return commentCount;
    }

    public String get_VIDEO_ID() {
        return videoId;
    }

    public String get_VIDEO_IMAGE_URL() {
        return imageUrl;
    }

    public Boolean get_IS_PREMIUM() {
        return isPremium;
    }

    public String get_VIDEO_LIKE_COUNT() {
        return likeCount;
    }

    public String get_VIDEO_TITLE() {
        return title;
    }

    public String get_VIDEO_VIEW_COUNT() {
        return viewCount;
    }


    //------------------------------------------------------------------------------------//
    public void set_IS_FAVORITE(Boolean is_FAVORITE) {
        this.isFavorite = is_FAVORITE;
    }

    /**
     * Setters store their argument unchanged, with no null or range check, so null can be stored
     * in every object-typed field.
     */
    public void set_IS_PLAY_IN_YOUTUBE(boolean is_PLAY_IN_YOUTUBE) {
        this.isPlayInYoutube = is_PLAY_IN_YOUTUBE;
    }

    public void set_YOUTUBE_DOWNLOAD_URL(String YOUTUBE_DOWNLOAD_URL) {
        this.youtubeDownloadUrl = YOUTUBE_DOWNLOAD_URL;
    }

    public void set_VIDEO_DESC(String VIDEO_DESC) {
        this.description = VIDEO_DESC;
    }

    public void set_VIDEO_DISLIKE_COUNT(String VIDEO_DISLIKE_COUNT) {
        this.dislikeCount = VIDEO_DISLIKE_COUNT;
    }

    public void set_VIDEO_DURATION(String VIDEO_DURATION) {
        this.duration = VIDEO_DURATION;
    }

    public void set_VIDEO_FAVORITE_COUNT(String VIDEO_FAVORITE_COUNT) {
        this.favoriteCount = VIDEO_FAVORITE_COUNT;
    }

    public void set_VIDEO_COMMENT_COUNT(String VIDEO_COMMENT_COUNT) {
        this.commentCount = VIDEO_COMMENT_COUNT;
    }

    public void set_VIDEO_ID(String VIDEO_ID) {
        this.videoId = VIDEO_ID;
    }

    public void set_VIDEO_IMAGE_URL(String VIDEO_IMAGE_URL) {
        this.imageUrl = VIDEO_IMAGE_URL;
    }

    public void set_IS_PREMIUM(Boolean IS_PREMIUM) {
        this.isPremium = IS_PREMIUM;
    }

    public void set_VIDEO_LIKE_COUNT(String VIDEO_LIKE_COUNT) {
        this.likeCount = VIDEO_LIKE_COUNT;
    }

    public void set_VIDEO_TITLE(String VIDEO_TITLE) {
        this.title = VIDEO_TITLE;
    }

    public void set_VIDEO_VIEW_COUNT(String VIDEO_VIEW_COUNT) {
        this.viewCount = VIDEO_VIEW_COUNT;
    }

    public void set_IS_YOUTUBE_DOWNLOAD(Boolean IS_YOUTUBE_DOWNLOAD) {
        this.isYoutubeDownload = IS_YOUTUBE_DOWNLOAD;
    }
}
