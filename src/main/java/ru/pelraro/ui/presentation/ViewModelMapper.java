/*
 * Maps a Plate to the view model that PlatePresenter renders. Each concrete mapper fills a
 * PlateViewModel through its builder with a title, optional text blocks, image sources, a location
 * and up to three buttons. Each button carries an action that calls back into the presenter when
 * clicked. LegacyPlateMapper reads everything from the Plate and Context through protected hooks
 * that its subclasses override one at a time. CustomPlateViewModelMapper instead reads a
 * CustomPlateInfo, parsing color strings and gravity values into view-model form. Which image the
 * plate shows is decided only when it is read, by a fixed priority among the three image fields.
 */
package ru.pelraro.ui.presentation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.ui.fragments.adapter.PlateShowRuleProvider;

public abstract class ViewModelMapper {

    /**
     * Builds the view model for one plate; the Stub subclass returns null, so callers must be
     * ready for a null result.
     */
    public abstract PlatePresenter.PlateViewModel createViewModel(Plate plate, Context context);

    /**
     * Mutable holder behind PlatePresenter.PlateViewModel; it has no constructor arguments and is
     * filled only through its inner Builder.
     */
    static class PlateViewModel implements PlatePresenter.PlateViewModel {

        /**
         * Marked non-null but only set by the builder, so it stays null if setTitle is never
         * called.
         */
        @NonNull
        private String title;
        @Nullable
        private String imageUrl;
        @Nullable
        private String avatarId;
        @Nullable
        private Drawable imageDrawable;
        /**
         * Same as title: non-null only if the builder's setLocation was called with a non-null
         * value.
         */
        @NonNull
        private Location location;
        @Nullable
        private Button firstButton;
        @Nullable
        private Button secondButton;
        @Nullable
        private Button thirdButton;
        @Nullable
        private Text contentText;
        @Nullable
        private Text titleText;

        @Override
        @Nullable
        public PlatePresenter.PlateViewModel.Button firstButton() {
            return getFirstButton();
        }

        @Override
        @Nullable
        public PlatePresenter.PlateViewModel.Button secondButton() {
            return getSecondButton();
        }

        @Override
        @Nullable
        public PlatePresenter.PlateViewModel.Button thirdButton() {
            return getThirdButton();
        }

        @Override
        @Nullable
        public PlatePresenter.PlateViewModel.Text titleText() {
            return getTitleText();
        }

        @Override
        @Nullable
        public PlatePresenter.PlateViewModel.Text contentText() {
            return getContentText();
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        @Nullable
        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        @Nullable
        public String getAvatarId() {
            return avatarId;
        }

        /**
         * Returns a boxed Boolean; true exactly when none of the three image sources is usable,
         * per getImageInfo.
         */
        @Override
        public Boolean hasNoImage() {
            return PlatePresenter.ImageInfo.NONE == getImageInfo();
        }

        @Override
        @NotNull
        public PlatePresenter.ImageInfo getImageInfo() {
            // Priority is avatar, then URL, then drawable. With avatarId "x", imageUrl "u" and a
            // drawable all set, the result is AVATAR. An empty string counts as absent for the two
            // string fields, while the drawable only needs to be non-null.
            if (!TextUtils.isEmpty(avatarId)) {
                return PlatePresenter.ImageInfo.AVATAR;
            } else if (!TextUtils.isEmpty(imageUrl)) {
                return PlatePresenter.ImageInfo.URL;
            } else if (imageDrawable != null) {
                return PlatePresenter.ImageInfo.DRAWABLE;
            } else {
                return PlatePresenter.ImageInfo.NONE;
            }
        }

        @Nullable
        public Button getFirstButton() {
            return firstButton;
        }

        @Nullable
        public Button getSecondButton() {
            return secondButton;
        }

        @Nullable
        public Button getThirdButton() {
            return thirdButton;
        }

        @Nullable
        public Text getTitleText() {
            return titleText;
        }

        @Nullable
        public Text getContentText() {
            return contentText;
        }

        @Override
        @Nullable
        public Drawable getImageDrawable() {
            return imageDrawable;
        }

        @Override
        @NonNull
        public Location getLocation() {
            return location;
        }

        /**
         * Creates a fresh view model and returns a Builder bound to it as an inner instance, so
         * every setter writes straight into that one object.
         */
        public static Builder builder() {
            return new PlateViewModel().new Builder();
        }

        /**
         * Not a copy-on-build builder: each setter mutates the enclosing PlateViewModel, and
         * calling a setter after build() still changes the model already returned.
         */
        class Builder {
            public Builder setFirstButton(Button button) {
                PlateViewModel.this.firstButton = button;
                return this;
            }

            public Builder setSecondButton(Button button) {
                PlateViewModel.this.secondButton = button;
                return this;
            }

            public Builder setThirdButton(Button button) {
                PlateViewModel.this.thirdButton = button;
                return this;
            }

            public Builder setTitle(String title) {
                PlateViewModel.this.title = title;
                return this;
            }

            public Builder setLocation(Location location) {
                PlateViewModel.this.location = location;
                return this;
            }

            public Builder setAvatarId(String avatarId) {
                PlateViewModel.this.avatarId = avatarId;
                return this;
            }

            public Builder setImageUrl(String imageUrl) {
                PlateViewModel.this.imageUrl = imageUrl;
                return this;
            }

            public Builder setImageDrawable(Drawable imageDrawable) {
                PlateViewModel.this.imageDrawable = imageDrawable;
                return this;
            }

            public Builder setTitleText(Text text) {
                PlateViewModel.this.titleText = text;
                return this;
            }

            public Builder setContentText(Text text) {
                PlateViewModel.this.contentText = text;
                return this;
            }

            /**
             * Returns the same instance the setters have been writing into; calling it twice
             * yields the same object.
             */
            PlateViewModel build() {
                return PlateViewModel.this;
            }

        }

        /**
         * Button data: title and colors are optional, and the action decides which presenter
         * callback a click triggers.
         */
        static class Button implements PlatePresenter.PlateViewModel.Button {

            private String title;

            private ButtonAction action;
            /**
             * Color ints in ARGB form as produced by Color.parseColor; null means no color was
             * given.
             */
            @Nullable
            private Integer textColor;
            @Nullable
            private Integer fillColor;

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public ButtonAction getAction() {
                return action;
            }

            @Nullable
            @Override
            public Integer getTextColor() {
                return textColor;
            }

            @Nullable
            @Override
            public Integer getFillColor() {
                return fillColor;
            }

            /**
             * Same pattern as PlateViewModel.builder(): the Builder writes into the Button it
             * returns from build().
             */
            public static Builder builder() {
                return new PlateViewModel.Button().new Builder();
            }


            class Builder {

                public Builder setAction(ButtonAction action) {
                    PlateViewModel.Button.this.action = action;
                    return this;
                }

                public Builder setTitle(String title) {
                    PlateViewModel.Button.this.title = title;
                    return this;
                }

                public Builder setTextColor(Integer textColor) {
                    PlateViewModel.Button.this.textColor = textColor;
                    return this;
                }

                public Builder setFillColor(Integer fillColor) {
                    PlateViewModel.Button.this.fillColor = fillColor;
                    return this;
                }

                public PlateViewModel.Button build() {
                    return PlateViewModel.Button.this;
                }
            }
        }

        /**
         * Text block with plain and formatted variants plus optional color, size and alignment;
         * any field may stay null.
         */
        static class Text implements PlatePresenter.PlateViewModel.Text {

            private String text;
            private String formattedText;
            private Integer color;
            private Integer size;
            private PlatePresenter.PlateViewModel.Alignment alignment;

            @Nullable
            @Override
            public String getFormattedText() {
                return formattedText;
            }

            @Override
            public String getText() {
                return text;
            }

            @Nullable
            @Override
            public Integer getColor() {
                return color;
            }

            @Nullable
            @Override
            public Integer getSize() {
                return size;
            }

            @Nullable
            @Override
            public PlatePresenter.PlateViewModel.Alignment getAlignment() {
                return alignment;
            }


            public static Builder builder() {
                return new PlateViewModel.Text().new Builder();
            }

            /**
             * Shortcut for a Text with only the plain string set; color, size, alignment and
             * formatted text stay null.
             */
            public static Text of(String text) {
                return builder().setText(text).build();
            }

            class Builder {
                public Builder setText(String text) {
                    PlateViewModel.Text.this.text = text;
                    return this;
                }

                public Builder setFormattedText(String formattedText) {
                    PlateViewModel.Text.this.formattedText = formattedText;
                    return this;
                }

                public Builder setColor(Integer color) {
                    PlateViewModel.Text.this.color = color;
                    return this;
                }

                public Builder setSize(Integer size) {
                    PlateViewModel.Text.this.size = size;
                    return this;
                }

                public Builder setAlignment(PlatePresenter.PlateViewModel.Alignment alignment) {
                    PlateViewModel.Text.this.alignment = alignment;
                    return this;
                }

                PlateViewModel.Text build() {
                    return PlateViewModel.Text.this;
                }
            }
        }
    }

    /**
     * Stateless click handler routing to the presenter's agree callback; CancelAction and
     * CloseAction below do the same for cancel and close.
     */
    private static class AgreeAction implements PlatePresenter.PlateViewModel.Button.ButtonAction {

        @Override
        public void onClick(PlatePresenter presenter) {
            presenter.onAgreeClick();
        }
    }

    private static class CancelAction implements PlatePresenter.PlateViewModel.Button.ButtonAction {

        @Override
        public void onClick(PlatePresenter presenter) {
            presenter.onCancelClick();
        }
    }

    private static class CloseAction implements PlatePresenter.PlateViewModel.Button.ButtonAction {

        @Override
        public void onClick(PlatePresenter presenter) {
            presenter.onCloseClick();
        }
    }

    /**
     * Builds the view model from Plate's own getters; subclasses change one button or the body
     * text by overriding the protected hooks below.
     */
    public static class LegacyPlateMapper extends ViewModelMapper {

        @Override
        public PlatePresenter.PlateViewModel createViewModel(Plate plate, Context context) {
            PlateViewModel.Builder builder = PlateViewModel.builder();
            // The title is the plate type's enum constant name. The icon drawable and the avatar
            // are both set, so a non-empty avatar email takes priority over the icon in
            // getImageInfo.
            return builder.setTitle(plate.getType().name())
                    .setContentText(PlateViewModel.Text.of(getPlateText(plate, context)))
                    .setImageDrawable(context.getResources().getDrawable(plate.getIconResId()))
                    .setLocation(plate.getLocation())
                    .setAvatarId(plate.getAvatarEmail())
                    .setFirstButton(createAgreeButton(plate, context))
                    .setSecondButton(createCancelButton(plate, context))
                    .setThirdButton(createCloseButton())
                    .build();
        }

        /**
         * Hook returning the first button; in this class it never returns null, but overrides may.
         */
        @Nullable
        protected PlateViewModel.Button createAgreeButton(Plate plate, Context context) {
            return createButton(plate.getAgreeText(context), new AgreeAction(), null);
        }

        @Nullable
        protected PlateViewModel.Button createCancelButton(Plate plate, Context context) {
            // A fill of 0x00000000 is a fully transparent ARGB color, so the cancel button gets no
            // visible fill, while the agree button passes null and leaves fill unset.
            return createButton(plate.getCancelText(context), new CancelAction(), 0x00000000);
        }

        /**
         * The close button is built without a title, so its title stays null.
         */
        @Nullable
        protected PlateViewModel.Button createCloseButton() {
            return createButton(null, new CloseAction(), null);
        }

        /**
         * A null or empty title is not stored, leaving the Button's title null. The fill color is
         * stored as given, including null.
         */
        protected PlateViewModel.Button createButton(@Nullable String title, PlatePresenter.PlateViewModel.Button.ButtonAction action, Integer fillColor) {
            PlateViewModel.Button.Builder builder = PlateViewModel.Button.builder();
            builder.setAction(action);
            builder.setFillColor(fillColor);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            return builder.build();
        }

        /**
         * Hook for the body text; subclasses replace it to format resource strings with arguments.
         */
        protected String getPlateText(Plate plate, Context context) {
            return plate.getText(context);
        }

    }

    /**
     * Mapper that produces no view model for any plate.
     */
    public static class Stub extends ViewModelMapper {

        @Override
        public PlatePresenter.PlateViewModel createViewModel(Plate plate, Context context) {
            return null;
        }
    }

    /**
     * Builds the view model from the plate's CustomPlateInfo, which supplies image, avatar,
     * location, styled buttons and text blocks.
     */
    public static class CustomPlateViewModelMapper extends ViewModelMapper {

        @Override
        public PlatePresenter.PlateViewModel createViewModel(Plate plate, Context context) {
            PlateViewModel.Builder builder = PlateViewModel.builder();
            // A null CustomPlateInfo would fail on the first getter below, so this mapper requires
            // plates that carry one.
            CustomPlateInfo plateInfo = plate.getCustomPlateInfo();
            builder.setTitle(plate.getType().name())
                    .setImageUrl(plateInfo.getImageUrl())
                    .setAvatarId(plateInfo.getAvatarRfc822Email())
                    .setLocation(toLocation(plateInfo))
                    .setFirstButton(createStyledButton(plateInfo.getAgreeButton(), new AgreeAction()))
                    .setSecondButton(createStyledButton(plateInfo.getDisagreeButton(), new CancelAction()));
            // toText never returns null, so both text slots are always set, with all-null fields
            // when the info has no text of that type.
            builder.setContentText(toText(plateInfo.getText(CustomPlateInfo.TextInfo.Type.CONTENT)));
            builder.setTitleText(toText(plateInfo.getText(CustomPlateInfo.TextInfo.Type.TITLE)));
            // The third button is added only when the info asks for it; otherwise it stays null.
            if (plateInfo.isVisibleCloseButton()) {
                builder.setThirdButton(createButton(new CloseAction()));
            }
            return builder.build();
        }

        private PlatePresenter.PlateViewModel.Location toLocation(CustomPlateInfo plateInfo) {
            // Only the two message-list locations are mapped; any other value throws, and a null
            // location fails on the switch itself.
            switch (plateInfo.getLocation()) {
                case MESSAGE_LIST_HEADER:
                    return PlatePresenter.PlateViewModel.Location.HEADER;
                case MESSAGE_LIST_POPUP:
                    return PlatePresenter.PlateViewModel.Location.POPUP;
                default:
                    throw new IllegalArgumentException("unknown location");
            }
        }

        /**
         * An absent info still yields an empty Text rather than null, keeping contentText and
         * titleText non-null for this mapper.
         */
        private PlateViewModel.Text toText(@Nullable CustomPlateInfo.TextInfo info) {
            PlateViewModel.Text.Builder builder = PlateViewModel.Text.builder();
            if (info != null) {
                builder
                        .setText(info.getText())
                        .setFormattedText(info.getFormattedText())
                        .setAlignment(toAlignment(info.getAlignment()))
                        .setSize(info.getSize());
                // Color strings go through Color.parseColor, for example "#FF0000" becomes
                // 0xFFFF0000. An unparseable string throws IllegalArgumentException, while empty
                // or null skips setting a color.
                String textColor = info.getTextColor();
                if (!TextUtils.isEmpty(textColor)) {
                    builder.setColor(Color.parseColor(textColor));
                }
            }

            return builder.build();
        }

        @Nullable
        private PlatePresenter.PlateViewModel.Alignment toAlignment(int gravity) {
            switch (gravity) {
                case Gravity.LEFT:
                    return PlatePresenter.PlateViewModel.Alignment.LEFT;
                case Gravity.CENTER_HORIZONTAL:
                    return PlatePresenter.PlateViewModel.Alignment.CENTER;
                case Gravity.RIGHT:
                    return PlatePresenter.PlateViewModel.Alignment.RIGHT;
                default:
                    return null;
            }
        }

        /**
         * Builds an action-only button with no title or colors, used here for the close button.
         */
        private PlateViewModel.Button createButton(PlatePresenter.PlateViewModel.Button.ButtonAction action) {
            PlateViewModel.Button.Builder builder = PlateViewModel.Button.builder();
            builder.setAction(action);
            return builder.build();
        }

        /**
         * Returns null when the info has no such button, leaving that slot empty. Text and fill
         * colors are parsed only when non-empty, and a bad color string throws.
         */
        private PlateViewModel.Button createStyledButton(@Nullable CustomPlateInfo.StyledButton styledButton, PlatePresenter.PlateViewModel.Button.ButtonAction action) {
            if (styledButton != null) {
                PlateViewModel.Button.Builder builder = PlateViewModel.Button.builder();
                builder.setTitle(styledButton.getTitle());
                if (!TextUtils.isEmpty(styledButton.getTextColor())) {
                    builder.setTextColor(Color.parseColor(styledButton.getTextColor()));
                }
                if (!TextUtils.isEmpty(styledButton.getFillColor())) {
                    builder.setFillColor(Color.parseColor(styledButton.getFillColor()));
                }
                builder.setAction(action);
                return builder.build();
            }

            return null;
        }
    }

    /**
     * Takes the agree title and body text from string resources instead of the plate's text
     * getters.
     */
    public static class RateAppPlateMapper extends LegacyPlateMapper {

        @Override
        @Nullable
        protected PlateViewModel.Button createAgreeButton(Plate plate, Context context) {
            return createButton(context.getString(plate.getAgreeTextResId()), new AgreeAction(), null);
        }

        @Override
        protected String getPlateText(Plate plate, Context context) {
            // The app label is passed as the format argument to the plate's text resource, so that
            // resource is expected to take one string placeholder.
            String appLabel = context.getString(R.string.app_label_mail);

            return context.getString(plate.getTextResId(), appLabel);
        }
    }

    /**
     * Picks the body text from how many Google accounts are waiting to be added.
     */
    public static class AddGoogleMailboxMapper extends LegacyPlateMapper {

        @Override
        protected String getPlateText(Plate plate, Context context) {
            Set<String> googleAccountsToAdd = PlateShowRuleProvider.getGoogleAccountsToAdd(context);
            // Only exactly one account gets the single-account text with that account inserted.
            // Zero accounts or two and more both use the multiple-account text, for example {"a"}
            // gives the single form and {} gives the multiple form.
            if (googleAccountsToAdd.size() == 1) {
                return context.getString(R.string.add_google_plate_text_single,
                        googleAccountsToAdd.iterator().next());
            }
            return context.getString(R.string.add_google_plate_text_multiple);
        }
    }

    /**
     * Drops the cancel button, so the second slot is null; the agree and close buttons from
     * LegacyPlateMapper are kept.
     */
    public static class SharingWithoutCancelPlateMapper extends LegacyPlateMapper {
        @Override
        @Nullable
        protected PlateViewModel.Button createCancelButton(Plate plate, Context context) {
            return null;
        }
    }
}
