/*
 * Lists the event kinds the app reports, each tied to a fixed lowercase string that getApiKey
 * returns. The key, not the constant's name(), is the value to send, and the two can differ:
 * ADD_TO_FAVOURITES carries "add_to_favorites" and SELECT_OFFER carries "e_shop_select_offer".
 */
package app.analytics4;

public enum AnalyticsEventType {
        START_PLAYING("start_playing"),
        PAUSE_PLAYING("pause_playing"),
        STOP_PLAYING("stop_playing"),
        START_SEEKING("start_seeking"),
        TRACK_CHANGED("track_changed"),
        BUFFERING("buffering"),
        PROGRESS("progress"),
        PLAYER_ERROR("player_error"),
        CHANGE_PLAYING_SETTINGS("change_playing_settings"),

        ADD_TO_FAVOURITES("add_to_favorites"),

        LOGIN("login"),
        LOGOUT("logout"),
        CHANGE_PROFILE("change_profile"),

        SHOW_SIGN_UP_FORM("show_sign_up_form"),
        SHOW_APP_VIEW("show_app_view"),


        //ecommerce
        SELECT_OFFER("e_shop_select_offer"),

        //navigation
        MENU("menu"),
        CLICK("click"),

        // geo-blocking
        GEO_BLOCKING("geo_blocking");



        /**
         * Set once per constant by the constructor and never changed afterwards.
         */
        private final String api_key;

        AnalyticsEventType(String key){
            this.api_key=key;
        }

        public final String getApiKey() {
            return api_key;
        }

    }
