/*
 * Holds, immutably, what is needed to show one configured plate: two text blocks, two optional
 * styled buttons, an image address, an avatar address, where it appears and whether a close button
 * shows. Every part except the location and the close-button flag may be null. The nested TextInfo
 * and StyledButton keep colours as unparsed strings.
 */
package ru.pelraro.logic.plates;

import androidx.annotation.Nullable;

/**
 * A plate that the app's configuration describes: its texts, image, buttons and location.
 */
public class CustomPlateInfo {

    public enum Location {
        MESSAGE_LIST_HEADER, MESSAGE_LIST_POPUP, MESSAGE_VIEW
    }

    private final String mImageUrl;
    private final String mAvatarRfc822Email;
    private final Location mLocation;
    private final TextInfo mTitle;
    private final TextInfo mContent;
    private final StyledButton mAgreeButton;
    private final StyledButton mDisagreeButton;
    private final boolean mVisibleCloseButton;

    /**
     * Arguments are stored as given, with no checks.
     */
    public CustomPlateInfo(@Nullable String imageUrl, @Nullable String avatarRfc822Email, Location location,
            @Nullable TextInfo title, @Nullable TextInfo content, @Nullable StyledButton agreeButton,
            @Nullable StyledButton disagreeButton, boolean visibleCloseButton) {
        mImageUrl = imageUrl;
        mAvatarRfc822Email = avatarRfc822Email;
        mLocation = location;
        mTitle = title;
        mContent = content;
        mAgreeButton = agreeButton;
        mDisagreeButton = disagreeButton;
        mVisibleCloseButton = visibleCloseButton;
    }

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    @Nullable
    public String getAvatarRfc822Email() {
        return mAvatarRfc822Email;
    }

    public Location getLocation() {
        return mLocation;
    }

    @Nullable
    public StyledButton getAgreeButton() {
        return mAgreeButton;
    }

    @Nullable
    public StyledButton getDisagreeButton() {
        return mDisagreeButton;
    }

    @Nullable
    public TextInfo getText(TextInfo.Type type) {
        // Any type other than TITLE, a null type included, returns the content block, so a new
        // Type constant would also get the content.
        return type == TextInfo.Type.TITLE ? mTitle : mContent;
    }

    public boolean isVisibleCloseButton() {
        return mVisibleCloseButton;
    }

    /**
     * Colours stay strings, so parsing them, and coping with a null or malformed one, falls to
     * whatever draws the button.
     */
    public static class StyledButton {

        private final String mTitle;
        private final String mTextColor;
        private final String mFillColor;

        public StyledButton(@Nullable String title, @Nullable String textColor, @Nullable String fillColor) {
            mTitle = title;
            mTextColor = textColor;
            mFillColor = fillColor;
        }

        @Nullable
        public String getTitle() {
            return mTitle;
        }

        @Nullable
        public String getTextColor() {
            return mTextColor;
        }

        @Nullable
        public String getFillColor() {
            return mFillColor;
        }
    }

    public static class TextInfo {

        /**
         * Picks which of the plate's two text blocks getText returns.
         */
        public enum Type {
            CONTENT, TITLE
        }

        private final String mText;
        private final String mFormattedText;
        /**
         * A Gravity bit mask, so a horizontal and a vertical gravity combined with | fit in this
         * one int.
         */
        private final int mAlignment;
        /**
         * Boxed so null can mean that no size was given, unlike alignment, which always holds some
         * int.
         */
        private final Integer mSize;
        private final String mTextColor;

        /**
         * @param alignment a {@link android.view.Gravity} value
         */
        public TextInfo(@Nullable String text, @Nullable String formattedText, int alignment, @Nullable Integer size,
                @Nullable String textColor) {
            mText = text;
            mFormattedText = formattedText;
            mAlignment = alignment;
            mSize = size;
            mTextColor = textColor;
        }

        @Nullable
        public String getText() {
            return mText;
        }

        @Nullable
        public String getFormattedText() {
            return mFormattedText;
        }

        public int getAlignment() {
            return mAlignment;
        }

        @Nullable
        public Integer getSize() {
            return mSize;
        }

        @Nullable
        public String getTextColor() {
            return mTextColor;
        }
    }
}
