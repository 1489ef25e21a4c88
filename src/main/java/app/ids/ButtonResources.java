/*
 * Aliases colour ids from app.ids.R, plus one drawable id, in ASCII order. Colour ids go through
 * ContextCompat.getColor or getColorStateList; backgroundColor and textColor here are colour
 * resources, while the fields of the same names in ColorResources are theme attributes and resolve
 * differently.
 */
package app.ids;

/**
 * Colours (and the focus foreground drawable) of buttons and other widgets.
 */
public abstract class ButtonResources {
    public static final int autoplayButtonTint = R.color.autoplay_button_tint;
    public static final int backgroundColor = R.color.background_color;
    public static final int buttonTint = R.color.button_tint;
    public static final int delayedIndicator = R.color.delayed_indicator;
    /**
     * A drawable id among colours: load it with getDrawable, not as a colour.
     */
    public static final int focusForeground = R.drawable.focus_foreground;
    public static final int keypadOutputTextColor = R.color.keypad_output_text_color;
    public static final int liveIndicator = R.color.live_indicator;
    public static final int menuExpandedContentOverlay = R.color.menu_expanded_content_overlay;
    public static final int pinCodeError = R.color.pin_code_error;
    public static final int playerPauseBackground = R.color.player_pause_background;
    public static final int progressDialogBackground = R.color.progress_dialog_background;
    public static final int separator = R.color.separator;
    public static final int shimmerBase = R.color.shimmer_base;
    public static final int shimmerHighlight = R.color.shimmer_highlight;
    public static final int shimmerTint = R.color.shimmer_tint;
    public static final int textColor = R.color.text_color;
    public static final int timeFrameColor = R.color.time_frame_color;
    public static final int timeFrameLiveColor = R.color.time_frame_live_color;
}
