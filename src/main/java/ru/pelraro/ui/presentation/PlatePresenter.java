/*
 * Holds one plate view and its Plate, fills the view's title, text, image and three buttons from a
 * PlateViewModel, and handles the answers. showPlate is the entry point: the plate picked for the
 * activity is mapped to a view model, whose location picks the header or popup view. Each button's
 * action receives this presenter, through which it can call onAgreeClick, onCancelClick or
 * onCloseClick. All three end in hide, which records the plate's type as answered and removes the
 * view. The view must contain all six child ids that show looks up.
 */
package ru.pelraro.ui.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.auth.LoginBackgroundTheme;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.auth.universal.LoginActivity;
import ru.pelraro.ui.fragments.adapter.PlateShowRuleProvider;
import ru.pelraro.utils.Locator;

/**
 * Shows a plate's view model in a plate view and answers its buttons: agree starts the plate's
 * intent where its type has one; every answer hides the plate, and an answered plate is not shown
 * again.
 */
public class PlatePresenter {

    public enum ImageInfo {
        AVATAR, URL, DRAWABLE, NONE
    }

    public interface PlateViewModel {

        enum Alignment {
            LEFT, CENTER, RIGHT
        }

        enum Location {
            HEADER, POPUP
        }

        @Nullable
        Button firstButton();

        @Nullable
        Button secondButton();

        @Nullable
        Button thirdButton();

        @Nullable
        Text titleText();

        @Nullable
        Text contentText();

        String getTitle();

        @Nullable
        String getImageUrl();

        @Nullable
        String getAvatarId();

        Boolean hasNoImage();

        ImageInfo getImageInfo();

        @Nullable
        Drawable getImageDrawable();

        Location getLocation();

        interface Button {

            interface ButtonAction {
                void onClick(PlatePresenter presenter);
            }

            @Nullable
            String getTitle();

            ButtonAction getAction();

            @Nullable
            Integer getTextColor();

            @Nullable
            Integer getFillColor();
        }

        interface Text {
            @Nullable
            String getFormattedText();

            @Nullable
            String getText();

            @Nullable
            Integer getColor();

            @Nullable
            Integer getSize();

            @Nullable
            Alignment getAlignment();
        }
    }

    /**
     * The plate's root view, header or popup; its children are looked up again on every show.
     */
    private final View mView;
    private final Plate mPlate;

    public PlatePresenter(View view, Plate plate) {
        mView = view;
        mPlate = plate;
    }

    /**
     * Shows the plate that PlateShowRuleProvider picks for the activity, in its plate view of the
     * view model's location; no view model means no plate.
     */
    public static void showPlate(Activity activity) {
        Plate plate = PlateShowRuleProvider.getPlateToShow(activity);
        // The view model comes from the plate type's mapper, so CUSTOM and NONE plates show only
        // if their mappers return a model.
        PlateViewModel viewModel = plate.getType().getMapper().createViewModel(plate, activity);
        // A null view model leaves both plate views as they were.
        if (viewModel != null) {
            // The activity's layout must hold the view for the chosen location; otherwise
            // findViewById gives null and show throws.
            View view = activity.findViewById(viewModel.getLocation() == PlateViewModel.Location.HEADER
                    ? R.id.plate_header : R.id.plate_popup);
            new PlatePresenter(view, plate).show(viewModel);
        }
    }

    public void show(PlateViewModel viewModel) {
        showText(mView.findViewById(R.id.plate_title), viewModel.titleText());
        showText(mView.findViewById(R.id.plate_text), viewModel.contentText());
        showImage(mView.findViewById(R.id.plate_image), viewModel);
        showButton(mView.findViewById(R.id.plate_agree), viewModel.firstButton());
        showButton(mView.findViewById(R.id.plate_cancel), viewModel.secondButton());
        showButton(mView.findViewById(R.id.plate_close), viewModel.thirdButton());
        // Visibility is set last; parts the model lacks stay GONE inside the shown plate.
        mView.setVisibility(View.VISIBLE);
    }

    private void showText(TextView view, @Nullable PlateViewModel.Text text) {
        // A Text whose two getters both return null hides the view just as a missing Text does.
        if (text == null || (text.getText() == null && text.getFormattedText() == null)) {
            view.setVisibility(View.GONE);
            return;
        }
        // Formatted text wins over plain text and is parsed as HTML.
        view.setText(text.getFormattedText() != null ? Html.fromHtml(text.getFormattedText()) : text.getText());
        // An unset color, size or alignment leaves the view's current value, which may come from
        // an earlier show on the same view.
        if (text.getColor() != null) {
            view.setTextColor(text.getColor());
        }
        if (text.getSize() != null) {
            // Size is in sp, so 14 means 14sp scaled by the user's font setting.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.getSize());
        }
        if (text.getAlignment() != null) {
            // Any alignment other than LEFT or CENTER maps to RIGHT.
            view.setGravity(text.getAlignment() == PlateViewModel.Alignment.LEFT ? Gravity.LEFT
                    : text.getAlignment() == PlateViewModel.Alignment.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        }
    }

    private void showImage(ImageView view, PlateViewModel viewModel) {
        // Visibility comes from hasNoImage alone, separately from the image kind chosen below.
        view.setVisibility(viewModel.hasNoImage() ? View.GONE : View.VISIBLE);
        switch (viewModel.getImageInfo()) {
            case AVATAR:
                // A loader is found through Locator for this avatar id, and the callback is built
                // around the same view so the bitmap lands in it.
                Locator.from(view.getContext()).locate(ImageLoaderRepository.class).getImageLoader(viewModel.getAvatarId())
                        .loadAvatar(view, viewModel.getAvatarId(), view.getContext(), new BaseBitmapDownloadedCallback(view));
                break;
            case URL:
                // Only a local (file, content or resource) URI gives an image: nothing is fetched.
                view.setImageURI(Uri.parse(viewModel.getImageUrl()));
                break;
            case DRAWABLE:
                view.setImageDrawable(viewModel.getImageDrawable());
                break;
            // NONE sets nothing, so the view keeps any image it already had.
            default:
                break;
        }
    }

    /**
     * A button without a title keeps the word its view has for its action.
     */
    private void showButton(TextView view, @Nullable PlateViewModel.Button button) {
        if (button == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // An empty title counts the same as a null one.
        if (!TextUtils.isEmpty(button.getTitle())) {
            view.setText(button.getTitle());
        }
        if (button.getTextColor() != null) {
            view.setTextColor(button.getTextColor());
        }
        if (button.getFillColor() != null) {
            // setBackgroundColor replaces the view's background drawable with a flat color unless
            // the background is already a plain color.
            view.setBackgroundColor(button.getFillColor());
        }
        // getAction is read at click time and given this presenter, so the action can answer the
        // plate through it.
        view.setOnClickListener(v -> button.getAction().onClick(this));
    }

    public void onAgreeClick() {
        Context context = mView.getContext();
        Intent intent = createAgreeIntent(context);
        // A type without an intent only hides; for the others the intent is started before the
        // plate hides.
        if (intent != null) {
            context.startActivity(intent);
        }
        hide();
    }

    public void onCancelClick() {
        hide();
    }

    public void onCloseClick() {
        hide();
    }

    private void hide() {
        // Recorded by type before hiding, so every plate of this type counts as answered,
        // whichever button was pressed.
        PlateShowRuleProvider.setAnswered(mView.getContext(), mPlate.getType());
        mView.setVisibility(View.GONE);
    }

    @Nullable
    private Intent createAgreeIntent(Context context) {
        switch (mPlate.getType()) {
            case RATE_APP:
                // A view intent on a market URI built from this app's own package name.
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            case ADD_GOOGLE_MAILBOX:
                // The login screen, with the GOOGLE background theme passed as an extra.
                return new Intent(context, LoginActivity.class)
                        .putExtra(LoginActivity.EXTRA_BACKGROUND_THEME, LoginBackgroundTheme.GOOGLE);
            case SHARING:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.plate_sharing_message));
                // Wrapped in a chooser titled with the agree text, so the user picks the sharing
                // app each time.
                return Intent.createChooser(send, context.getString(R.string.plate_sharing_agree));
            default:
                // WELCOME, CUSTOM and NONE have no agree intent, so agreeing on them only hides
                // the plate.
                return null;
        }
    }
}
