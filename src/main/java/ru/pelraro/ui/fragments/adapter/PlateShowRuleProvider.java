/*
 * Chooses the plate the mail list shows. It walks Plate.Type values in declaration order and
 * returns the first type that is not marked answered and whose condition holds. Answers are kept
 * as booleans in the default shared preferences, one key per type, and setAnswered writes them.
 * Conditions come from the configuration's custom plate info and from the device's Google accounts
 * that the app has not added yet. When no type qualifies, a NONE plate is returned.
 */
package ru.pelraro.ui.fragments.adapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.utils.Locator;

/**
 * Picks the plate the mail list shows: the first type, in their order, that was not answered
 * yet and whose condition holds.
 */
public class PlateShowRuleProvider {

    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    private static final String ANSWERED_PREFIX = "plate_answered_";

    public static Plate getPlateToShow(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        CustomPlateInfo customPlateInfo = Locator.from(context).locate(ConfigurationRepository.class)
                .getConfiguration().getCustomPlateInfo();
        Set<String> googleAccounts = getGoogleAccountsToAdd(context);
        // Declaration order is the priority: an earlier type that qualifies hides all later ones.
        for (Plate.Type type : Plate.Type.values()) {
            // The key is the prefix joined to the type's string form, the same form setAnswered
            // writes, so the two keys match; a missing key reads false.
            if (preferences.getBoolean(ANSWERED_PREFIX + type, false)) {
                continue;
            }
            switch (type) {
                case CUSTOM:
                    if (customPlateInfo != null) {
                        return new Plate(type, null, customPlateInfo);
                    }
                    break;
                case ADD_GOOGLE_MAILBOX:
                    if (!googleAccounts.isEmpty()) {
                        // A single candidate account is passed to the plate; with two or more, the
                        // address is null.
                        return new Plate(type, googleAccounts.size() == 1 ? googleAccounts.iterator().next() : null, null);
                    }
                    break;
                // Every other type has no condition and is shown as soon as it is reached
                // unanswered.
                default:
                    return new Plate(type, null, null);
            }
        }
        return new Plate(Plate.Type.NONE, null, null);
    }

    public static void setAnswered(Context context, Plate.Type type) {
        // apply writes to disk in the background, but the in-memory value changes at once, so the
        // next getPlateToShow skips this type.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ANSWERED_PREFIX + type, true).apply();
    }

    /**
     * The addresses of the Google accounts on the device that the app has no account for yet.
     */
    public static Set<String> getGoogleAccountsToAdd(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Set<String> addresses = new LinkedHashSet<>();
        // The LinkedHashSet keeps the accounts in the order the AccountManager returns them and
        // drops duplicate names.
        for (Account account : accountManager.getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            addresses.add(account.name);
        }
        // Accounts of the app's own type, which is its package name, are removed by name, so an
        // address already added is not offered again.
        for (Account account : accountManager.getAccountsByType(context.getPackageName())) {
            addresses.remove(account.name);
        }
        return addresses;
    }
}
