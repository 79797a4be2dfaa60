/*
 * Pairs a plate Type with data that varies per plate: the email shown as an avatar and a custom
 * plate's info. Each Type carries its view-model mapper, its screen location and its resource ids.
 * The getters read these through the type, so two plates of one type share the same texts and
 * icon. CUSTOM and NONE hold 0 ids and no location, so their text getters must not be called:
 * context.getString(0) throws Resources.NotFoundException.
 */
package ru.pelraro.ui.presentation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.logic.plates.CustomPlateInfo;

/**
 * A plate the mail list can show: its type names its mapper, texts, icon and location.
 */
public class Plate {

    /**
     * In the order PlateShowRuleProvider tries them; NONE is the plate shown when no other is.
     */
    public enum Type {
        WELCOME(new ViewModelMapper.LegacyPlateMapper(), PlatePresenter.PlateViewModel.Location.HEADER,
                R.drawable.plate_welcome, R.string.plate_welcome_text, R.string.plate_welcome_agree),
        /**
         * Null location and 0 ids. showPlate places a plate by its view model's location, not by
         * this one.
         */
        CUSTOM(new ViewModelMapper.CustomPlateViewModelMapper(), null, 0, 0, 0),
        ADD_GOOGLE_MAILBOX(new ViewModelMapper.AddGoogleMailboxMapper(), PlatePresenter.PlateViewModel.Location.HEADER,
                R.drawable.plate_add_google, R.string.add_google_plate_text_multiple, R.string.plate_add_google_agree),
        RATE_APP(new ViewModelMapper.RateAppPlateMapper(), PlatePresenter.PlateViewModel.Location.POPUP,
                R.drawable.plate_rate_app, R.string.plate_rate_app_text, R.string.plate_rate_app_agree),
        SHARING(new ViewModelMapper.SharingWithoutCancelPlateMapper(), PlatePresenter.PlateViewModel.Location.POPUP,
                R.drawable.plate_sharing, R.string.plate_sharing_text, R.string.plate_sharing_agree),
        /**
         * Its mapper is a Stub; showPlate shows nothing whenever a mapper returns no view model.
         */
        NONE(new ViewModelMapper.Stub(), null, 0, 0, 0);

        private final ViewModelMapper mMapper;
        private final PlatePresenter.PlateViewModel.Location mLocation;
        private final int mIconResId;
        private final int mTextResId;
        private final int mAgreeTextResId;

        Type(ViewModelMapper mapper, PlatePresenter.PlateViewModel.Location location, int iconResId, int textResId,
                int agreeTextResId) {
            mMapper = mapper;
            mLocation = location;
            mIconResId = iconResId;
            mTextResId = textResId;
            mAgreeTextResId = agreeTextResId;
        }

        public ViewModelMapper getMapper() {
            return mMapper;
        }
    }

    private final Type mType;
    @Nullable
    private final String mAvatarEmail;
    @Nullable
    private final CustomPlateInfo mCustomPlateInfo;

    /**
     * The type must not be null, since every getter except the two nullable ones reads through it.
     */
    public Plate(Type type, @Nullable String avatarEmail, @Nullable CustomPlateInfo customPlateInfo) {
        mType = type;
        mAvatarEmail = avatarEmail;
        mCustomPlateInfo = customPlateInfo;
    }

    public Type getType() {
        return mType;
    }

    public int getIconResId() {
        return mType.mIconResId;
    }

    public PlatePresenter.PlateViewModel.Location getLocation() {
        return mType.mLocation;
    }

    @Nullable
    public String getAvatarEmail() {
        return mAvatarEmail;
    }

    public int getAgreeTextResId() {
        return mType.mAgreeTextResId;
    }

    public int getTextResId() {
        return mType.mTextResId;
    }

    public String getAgreeText(Context context) {
        return context.getString(getAgreeTextResId());
    }

    public String getCancelText(Context context) {
        // Agree text follows the type; the cancel text is the same plate_cancel string for every
        // type.
        return context.getString(R.string.plate_cancel);
    }

    public String getText(Context context) {
        return context.getString(getTextResId());
    }

    @Nullable
    public CustomPlateInfo getCustomPlateInfo() {
        return mCustomPlateInfo;
    }
}
