/*
 * Wraps the parsed configuration JSON in a tree of typed views. The root reads a few top-level
 * keys and builds exactly one Config from its config object, while every nested getter builds a
 * fresh view over a child object on each call. Sticker packs are not read from this JSON; they
 * arrive ready-made through the constructor and pass straight to Config. The has-methods are the
 * only way to tell a missing key from a stored false, 0 or null, and several views share key names
 * at different depths, so the nesting decides which value a getter reads.
 */
package ru.pelraro.mailapp;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's configuration as MailAppConfigurationParser hands it on: each section is a view over
 * its JSON object, with a getter and a has-method for each key, named after the key. A section
 * that is absent reads as an empty one; a value that is absent reads as null, false or 0.
 */
public class DTOConfiguration extends JsonSection {

    /**
     * Built once in the constructor, so getConfig returns the same instance on every call, unlike
     * the nested getters, which build a new view each time.
     */
    private final Config config;

    /**
     * stickerPacks is kept by reference; the same list reaches callers through
     * Config.getStickerPacks, so changes made to it by the caller of this constructor show there
     * too.
     */
    public DTOConfiguration(JSONObject json, List<Config.StickerPack> stickerPacks) {
        super(json);
        config = new Config(object("config"), stickerPacks);
    }

    /**
     * Top-level keys of the root object, read beside config rather than inside it; e.g.
     * {"segment":"a","config":{...}} gives getSegment "a" while Config never sees segment.
     */
    public String getSegment() { return string("segment"); }
    public boolean hasSegment() { return has("segment"); }
    /**
     * segment and segments are separate keys, one a string and one a map of string to string;
     * neither is derived from the other, so both, one or neither may be present.
     */
    public Map<String, String> getSegments() { return stringMap("segments"); }
    public boolean hasSegments() { return has("segments"); }
    /**
     * config_v and cond_s come back as raw strings; nothing here parses or compares them.
     */
    public String getConfigV() { return string("config_v"); }
    public boolean hasConfigV() { return has("config_v"); }
    public String getCondS() { return string("cond_s"); }
    public boolean hasCondS() { return has("cond_s"); }
    public Config getConfig() { return config; }
    /**
     * Looks at the key in the JSON, while getConfig never returns null whether or not the key
     * exists, so this is the check that tells a missing config object from an empty one.
     */
    public boolean hasConfig() { return has("config"); }

    /**
     * The config object's view: flags, numbers and strings read straight from its keys, getters
     * for nested objects that each build a new view per call, and the sticker packs that came with
     * the constructor rather than from the JSON.
     */
    public static class Config extends JsonSection {
        private final List<StickerPack> stickerPacks;

        /**
         * Package-private, so only DTOConfiguration builds a Config; the packs list is stored as
         * passed, with no copy made here.
         */
        Config(JSONObject json, List<StickerPack> stickerPacks) {
            super(json);
            this.stickerPacks = stickerPacks;
        }

        /** The packs of the root's "stickers" array, in their order. */
        public List<StickerPack> getStickerPacks() { return stickerPacks; }
        /**
         * Returns a new WebviewEvent over config.webview_event on every call, so two calls never
         * give the same object and nothing is cached; every nested getter below works the same
         * way.
         */
        public WebviewEvent getWebviewEvent() { return new WebviewEvent(object("webview_event")); }
        public boolean hasWebviewEvent() { return has("webview_event"); }
        public MessageFromShortcutConfig getMessageFromShortcutConfig() { return new MessageFromShortcutConfig(object("message_from_shortcut_config")); }
        public boolean hasMessageFromShortcutConfig() { return has("message_from_shortcut_config"); }
        public Prebid getPrebid() { return new Prebid(object("prebid")); }
        public boolean hasPrebid() { return has("prebid"); }
        /**
         * Booleans come from bool; when a missing key must be told apart from a stored false, ask
         * the matching has-method. E.g. {"ok_http_network_service_enabled":false} gives has true
         * and get false.
         */
        public boolean getOkHttpNetworkServiceEnabled() { return bool("ok_http_network_service_enabled"); }
        public boolean hasOkHttpNetworkServiceEnabled() { return has("ok_http_network_service_enabled"); }
        public boolean getLeelooDesignPromo() { return bool("leeloo_design_promo"); }
        public boolean hasLeelooDesignPromo() { return has("leeloo_design_promo"); }
        /**
         * One of three long values in this tree, with sending_outdate_period_s and
         * notification_smart_replies.send_delay; every other whole number is read as an int.
         */
        public long getOkHttpPingInterval() { return longInt("ok_http_ping_interval"); }
        public boolean hasOkHttpPingInterval() { return has("ok_http_ping_interval"); }
        public boolean getRequestDurationAnalyticsEnabled() { return bool("request_duration_analytics_enabled"); }
        public boolean hasRequestDurationAnalyticsEnabled() { return has("request_duration_analytics_enabled"); }
        public boolean getCrashlyticsEnabled() { return bool("crashlytics_enabled"); }
        public boolean hasCrashlyticsEnabled() { return has("crashlytics_enabled"); }
        public boolean getBatchPrefetchEnabled() { return bool("batch_prefetch_enabled"); }
        public boolean hasBatchPrefetchEnabled() { return has("batch_prefetch_enabled"); }
        public boolean getEnableSystemUseragentUpdate() { return bool("enable_system_useragent_update"); }
        public boolean hasEnableSystemUseragentUpdate() { return has("enable_system_useragent_update"); }
        public boolean getMovePushProcessingEnabled() { return bool("move_push_processing_enabled"); }
        public boolean hasMovePushProcessingEnabled() { return has("move_push_processing_enabled"); }
        public ClickerConfig getClicker() { return new ClickerConfig(object("clicker")); }
        public boolean hasClicker() { return has("clicker"); }
        public RestoreAuthFlowConfig getRestoreAuthFlow() { return new RestoreAuthFlowConfig(object("restore_auth_flow")); }
        public boolean hasRestoreAuthFlow() { return has("restore_auth_flow"); }
        public boolean getBetaChannelEnabled() { return bool("beta_channel_enabled"); }
        public boolean hasBetaChannelEnabled() { return has("beta_channel_enabled"); }
        /**
         * Plain strings, addresses included, are returned as stored; nothing here checks their
         * form.
         */
        public String getGibddPlateSkin() { return string("gibdd_plate_skin"); }
        public boolean hasGibddPlateSkin() { return has("gibdd_plate_skin"); }
        public String getGibddPlateCheckFinesUrl() { return string("gibdd_plate_check_fines_url"); }
        public boolean hasGibddPlateCheckFinesUrl() { return has("gibdd_plate_check_fines_url"); }
        public MailsListPaymentPlates getMailsListPaymentPlates() { return new MailsListPaymentPlates(object("mails_list_payment_plates")); }
        public boolean hasMailsListPaymentPlates() { return has("mails_list_payment_plates"); }
        public String getJsonname() { return string("jsonname"); }
        public boolean hasJsonname() { return has("jsonname"); }
        /**
         * Read through stringMap, the same reader as the root's getSegments, giving a map from
         * each key of trusted_urls to its string value.
         */
        public Map<String, String> getTrustedUrls() { return stringMap("trusted_urls"); }
        public boolean hasTrustedUrls() { return has("trusted_urls"); }
        public boolean getTrustedUrlsLoadingViewEnabled() { return bool("trusted_urls_loading_view_enabled"); }
        public boolean hasTrustedUrlsLoadingViewEnabled() { return has("trusted_urls_loading_view_enabled"); }
        public Map<String, String> getInternalApiUrlsHandlers() { return stringMap("internal_api_urls_handlers"); }
        public boolean hasInternalApiUrlsHandlers() { return has("internal_api_urls_handlers"); }
        public NotificationSmartReplies getNotificationSmartReplies() { return new NotificationSmartReplies(object("notification_smart_replies")); }
        public boolean hasNotificationSmartReplies() { return has("notification_smart_replies"); }
        public AuthFlow getAuthFlow() { return new AuthFlow(object("auth_flow")); }
        public boolean hasAuthFlow() { return has("auth_flow"); }
        /**
         * Only the presence of promo is exposed; there is no getter for its content.
         */
        public boolean hasPromo() { return has("promo"); }
        public Resources getResources() { return new Resources(object("resources")); }
        public boolean hasResources() { return has("resources"); }
        public boolean getUseCommonMailList() { return bool("use_common_mail_list"); }
        public boolean hasUseCommonMailList() { return has("use_common_mail_list"); }
        public boolean getUseReferenceTable() { return bool("use_reference_table"); }
        public boolean hasUseReferenceTable() { return has("use_reference_table"); }
        public boolean getIsUsingJsCalculatedHeight() { return bool("is_using_js_calculated_height"); }
        public boolean hasIsUsingJsCalculatedHeight() { return has("is_using_js_calculated_height"); }
        public String getRestoreAccessUrl() { return string("restore_access_url"); }
        public boolean hasRestoreAccessUrl() { return has("restore_access_url"); }
        public String getCleanmasterUrl() { return string("cleanmaster_url"); }
        public boolean hasCleanmasterUrl() { return has("cleanmaster_url"); }
        public String getCalendarUrl() { return string("calendar_url"); }
        public boolean hasCalendarUrl() { return has("calendar_url"); }
        public String getOnlineBonusUrl() { return string("online_bonus_url"); }
        public boolean hasOnlineBonusUrl() { return has("online_bonus_url"); }
        public String getPaymentCenterUrl() { return string("payment_center_url"); }
        public boolean hasPaymentCenterUrl() { return has("payment_center_url"); }
        public String getEulaUrl() { return string("eula_url"); }
        public boolean hasEulaUrl() { return has("eula_url"); }
        public boolean getUseNewEulaStrings() { return bool("use_new_eula_strings"); }
        public boolean hasUseNewEulaStrings() { return has("use_new_eula_strings"); }
        public boolean getAllowRegistrationsWithoutPhone() { return bool("allow_registrations_without_phone"); }
        public boolean hasAllowRegistrationsWithoutPhone() { return has("allow_registrations_without_phone"); }
        public boolean getLightMode() { return bool("light_mode"); }
        public boolean hasLightMode() { return has("light_mode"); }
        public boolean getDisableServiceWorker() { return bool("disable_service_worker"); }
        public boolean hasDisableServiceWorker() { return has("disable_service_worker"); }
        public boolean getUnsubscribeEnabled() { return bool("unsubscribe_enabled"); }
        public boolean hasUnsubscribeEnabled() { return has("unsubscribe_enabled"); }
        public String getSecuritySettingsUrl() { return string("security_settings_url"); }
        public boolean hasSecuritySettingsUrl() { return has("security_settings_url"); }
        public String getSecuritySettingsDomains() { return string("security_settings_domains"); }
        public boolean hasSecuritySettingsDomains() { return has("security_settings_domains"); }
        public boolean getShowRemoveDialogInMailView() { return bool("show_remove_dialog_in_mail_view"); }
        public boolean hasShowRemoveDialogInMailView() { return has("show_remove_dialog_in_mail_view"); }
        public boolean getCounterBadgeEnabled() { return bool("counter_badge_enabled"); }
        public boolean hasCounterBadgeEnabled() { return has("counter_badge_enabled"); }
        public boolean getSanitizeHtmlEnabled() { return bool("sanitize_html_enabled"); }
        public boolean hasSanitizeHtmlEnabled() { return has("sanitize_html_enabled"); }
        public boolean getCheckFacebookInstalled() { return bool("check_facebook_installed"); }
        public boolean hasCheckFacebookInstalled() { return has("check_facebook_installed"); }
        public boolean getDataAttributesExtractionEnabled() { return bool("data_attributes_extraction_enabled"); }
        public boolean hasDataAttributesExtractionEnabled() { return has("data_attributes_extraction_enabled"); }
        public boolean getAddContactFooterEnabled() { return bool("add_contact_footer_enabled"); }
        public boolean hasAddContactFooterEnabled() { return has("add_contact_footer_enabled"); }
        public boolean getReadPushButtonShow() { return bool("read_push_button_show"); }
        public boolean hasReadPushButtonShow() { return has("read_push_button_show"); }
        public boolean getPushActionIconAllowed() { return bool("push_action_icon_allowed"); }
        public boolean hasPushActionIconAllowed() { return has("push_action_icon_allowed"); }
        public boolean getLibverifyEnabled() { return bool("libverify_enabled"); }
        public boolean hasLibverifyEnabled() { return has("libverify_enabled"); }
        public boolean getRecaptchaEnabled() { return bool("recaptcha_enabled"); }
        public boolean hasRecaptchaEnabled() { return has("recaptcha_enabled"); }
        public boolean getMsgBodyAdBlockEnabled() { return bool("msg_body_ad_block_enabled"); }
        public boolean hasMsgBodyAdBlockEnabled() { return has("msg_body_ad_block_enabled"); }
        /**
         * An int from integer; as with every int getter here, pair it with its has-method when a
         * stored 0 must be told apart from a missing key.
         */
        public int getConnectionSamplingPeriodSeconds() { return integer("connection_sampling_period_seconds"); }
        public boolean hasConnectionSamplingPeriodSeconds() { return has("connection_sampling_period_seconds"); }
        public boolean getLogsInCrashReportEnabled() { return bool("logs_in_crash_report_enabled"); }
        public boolean hasLogsInCrashReportEnabled() { return has("logs_in_crash_report_enabled"); }
        public boolean getUserDataRefreshEnabled() { return bool("user_data_refresh_enabled"); }
        public boolean hasUserDataRefreshEnabled() { return has("user_data_refresh_enabled"); }
        public boolean getSubmitFormEnabled() { return bool("submit_form_enabled"); }
        public boolean hasSubmitFormEnabled() { return has("submit_form_enabled"); }
        public boolean getSafetyVerificationEnabled() { return bool("safety_verification_enabled"); }
        public boolean hasSafetyVerificationEnabled() { return has("safety_verification_enabled"); }
        /**
         * A view type's name need not match its key: change_category gives ChangeCategoryConfig
         * and schedule gives ScheduleSendConfig, so trace a JSON value by its key, not by the
         * class name.
         */
        public ChangeCategoryConfig getChangeCategory() { return new ChangeCategoryConfig(object("change_category")); }
        public boolean hasChangeCategory() { return has("change_category"); }
        public ScheduleSendConfig getSchedule() { return new ScheduleSendConfig(object("schedule")); }
        public boolean hasSchedule() { return has("schedule"); }
        public AppSyncConfig getAppSync() { return new AppSyncConfig(object("app_sync")); }
        public boolean hasAppSync() { return has("app_sync"); }
        /**
         * shrink_enabled and the shrink size and period keys further down are separate; setting
         * one does not set the others here.
         */
        public boolean getShrinkEnabled() { return bool("shrink_enabled"); }
        public boolean hasShrinkEnabled() { return has("shrink_enabled"); }
        /**
         * real_select_all_enabled and real_select_all_enabled_in_trash are independent flags, so a
         * true in one says nothing about the other.
         */
        public boolean getRealSelectAllEnabled() { return bool("real_select_all_enabled"); }
        public boolean hasRealSelectAllEnabled() { return has("real_select_all_enabled"); }
        public boolean getRealSelectAllEnabledInTrash() { return bool("real_select_all_enabled_in_trash"); }
        public boolean hasRealSelectAllEnabledInTrash() { return has("real_select_all_enabled_in_trash"); }
        /**
         * A version kept as a string; comparing it with another version is left to the caller.
         */
        public String getMinSupportedSbrowserVersion() { return string("min_supported_sbrowser_version"); }
        public boolean hasMinSupportedSbrowserVersion() { return has("min_supported_sbrowser_version"); }
        public boolean getUnifiedAttachDownloadEnabled() { return bool("unified_attach_download_enabled"); }
        public boolean hasUnifiedAttachDownloadEnabled() { return has("unified_attach_download_enabled"); }
        public boolean getPersonalDataProcessingDenialVisible() { return bool("personal_data_processing_denial_visible"); }
        public boolean hasPersonalDataProcessingDenialVisible() { return has("personal_data_processing_denial_visible"); }
        public boolean getCloudUploadEnabled() { return bool("cloud_upload_enabled"); }
        public boolean hasCloudUploadEnabled() { return has("cloud_upload_enabled"); }
        public String getDkimWarning() { return string("dkim_warning"); }
        public boolean hasDkimWarning() { return has("dkim_warning"); }
        public String getDefaultDkimMoreUrl() { return string("default_dkim_more_url"); }
        public boolean hasDefaultDkimMoreUrl() { return has("default_dkim_more_url"); }
        /**
         * smart_reply_enabled here is a different key from notification_smart_replies.enabled,
         * read from a different object, so the two can disagree.
         */
        public boolean getSmartReplyEnabled() { return bool("smart_reply_enabled"); }
        public boolean hasSmartReplyEnabled() { return has("smart_reply_enabled"); }
        public boolean getBackendQuoteEnabled() { return bool("backend_quote_enabled"); }
        public boolean hasBackendQuoteEnabled() { return has("backend_quote_enabled"); }
        public int getServerQuotationTrashold() { return integer("server_quotation_trashold"); }
        public boolean hasServerQuotationTrashold() { return has("server_quotation_trashold"); }
        public int getDrawerScrollAngle() { return integer("drawer_scroll_angle"); }
        public boolean hasDrawerScrollAngle() { return has("drawer_scroll_angle"); }
        public boolean getFirebasePerformanceEnabled() { return bool("firebase_performance_enabled"); }
        public boolean hasFirebasePerformanceEnabled() { return has("firebase_performance_enabled"); }
        public boolean getAuthTypePreferenceEnabled() { return bool("auth_type_preference_enabled"); }
        public boolean hasAuthTypePreferenceEnabled() { return has("auth_type_preference_enabled"); }
        public boolean getSanitizeCookieRedirectEnabled() { return bool("sanitize_cookie_redirect_enabled"); }
        public boolean hasSanitizeCookieRedirectEnabled() { return has("sanitize_cookie_redirect_enabled"); }
        public LicenseAgreement getLicenseAgreement() { return new LicenseAgreement(object("license_agreement")); }
        public boolean hasLicenseAgreement() { return has("license_agreement"); }
        public int getOutDatePeriod() { return integer("out_date_period"); }
        public boolean hasOutDatePeriod() { return has("out_date_period"); }
        /**
         * An int named in kilobytes; multiplying by 1024 as an int stays in range only up to
         * 2097151, since 2097152 times 1024 is 2 to the 31.
         */
        public int getGlideCacheSizeKb() { return integer("glide_cache_size_kb"); }
        public boolean hasGlideCacheSizeKb() { return has("glide_cache_size_kb"); }
        public long getSendingOutdatePeriodS() { return longInt("sending_outdate_period_s"); }
        public boolean hasSendingOutdatePeriodS() { return has("sending_outdate_period_s"); }
        /**
         * The default_ bandwidth trio is read from its own keys; getGoodBandwidth and
         * getModerateBandwidth further down read good_bandwidth and moderate_bandwidth, which are
         * different keys with no has-methods.
         */
        public int getDefaultPoorBandwidth() { return integer("default_poor_bandwidth"); }
        public boolean hasDefaultPoorBandwidth() { return has("default_poor_bandwidth"); }
        public int getDefaultModerateBandwidth() { return integer("default_moderate_bandwidth"); }
        public boolean hasDefaultModerateBandwidth() { return has("default_moderate_bandwidth"); }
        public int getDefaultGoodBandwidth() { return integer("default_good_bandwidth"); }
        public boolean hasDefaultGoodBandwidth() { return has("default_good_bandwidth"); }
        public int getLocalPushPollingPeriod() { return integer("local_push_polling_period"); }
        public boolean hasLocalPushPollingPeriod() { return has("local_push_polling_period"); }
        public String getAllowedAdsManagement() { return string("allowed_ads_management"); }
        public boolean hasAllowedAdsManagement() { return has("allowed_ads_management"); }
        public AmpConfig getAmpSettings() { return new AmpConfig(object("amp_settings")); }
        public boolean hasAmpSettings() { return has("amp_settings"); }
        public boolean getWebviewMixedSourcesEnabled() { return bool("webview_mixed_sources_enabled"); }
        public boolean hasWebviewMixedSourcesEnabled() { return has("webview_mixed_sources_enabled"); }
        public boolean getMoneyTransferEnabled() { return bool("money_transfer_enabled"); }
        public boolean hasMoneyTransferEnabled() { return has("money_transfer_enabled"); }
        public boolean getRadarsEnabled() { return bool("radars_enabled"); }
        public boolean hasRadarsEnabled() { return has("radars_enabled"); }
        public boolean getShopfullyEnabled() { return bool("shopfully_enabled"); }
        public boolean hasShopfullyEnabled() { return has("shopfully_enabled"); }
        public OAuthButtonConfig getOauthButton() { return new OAuthButtonConfig(object("oauth_button")); }
        public boolean hasOauthButton() { return has("oauth_button"); }
        public MetaThreadConfig getMetathreads() { return new MetaThreadConfig(object("metathreads")); }
        public boolean hasMetathreads() { return has("metathreads"); }
        /**
         * The three mass-operation getters read three separate keys with the same inner layout;
         * the any-folder and search ones return subclasses of MassOperations whose getters hand
         * back their own subtypes.
         */
        public MassOperations getMassOperations() { return new MassOperations(object("mass_operations")); }
        public boolean hasMassOperations() { return has("mass_operations"); }
        public MassOperationsAnyFolder getMassOperationsAnyFolder() { return new MassOperationsAnyFolder(object("mass_operations_any_folder")); }
        public boolean hasMassOperationsAnyFolder() { return has("mass_operations_any_folder"); }
        public MassOperationsSearch getMassOperationsSearch() { return new MassOperationsSearch(object("mass_operations_search")); }
        public boolean hasMassOperationsSearch() { return has("mass_operations_search"); }
        /**
         * The three remove_after_spam keys are independent flags; none implies another here.
         */
        public boolean getRemoveAfterSpamEnabled() { return bool("remove_after_spam_enabled"); }
        public boolean hasRemoveAfterSpamEnabled() { return has("remove_after_spam_enabled"); }
        public boolean getRemoveAfterSpamGrantedByDefault() { return bool("remove_after_spam_granted_by_default"); }
        public boolean hasRemoveAfterSpamGrantedByDefault() { return has("remove_after_spam_granted_by_default"); }
        public boolean getRemoveAfterSpamNewslettersOnly() { return bool("remove_after_spam_newsletters_only"); }
        public boolean hasRemoveAfterSpamNewslettersOnly() { return has("remove_after_spam_newsletters_only"); }
        public EditModeTutorial getEditModeTutorial() { return new EditModeTutorial(object("edit_mode_tutorial")); }
        public boolean hasEditModeTutorial() { return has("edit_mode_tutorial"); }
        public String getImapRedirect() { return string("imap_redirect"); }
        public boolean hasImapRedirect() { return has("imap_redirect"); }
        public boolean getShowCalendarThumbnailHtml() { return bool("show_calendar_thumbnail_html"); }
        public boolean hasShowCalendarThumbnailHtml() { return has("show_calendar_thumbnail_html"); }
        public boolean getRequestPhonePermissions() { return bool("request_phone_permissions"); }
        public boolean hasRequestPhonePermissions() { return has("request_phone_permissions"); }
        public String getThreadViewActionsMode() { return string("thread_view_actions_mode"); }
        public boolean hasThreadViewActionsMode() { return has("thread_view_actions_mode"); }
        public Highlights getHighlights() { return new Highlights(object("highlights")); }
        public boolean hasHighlights() { return has("highlights"); }
        /**
         * The bar_actions view offers only a presence check for messages_in_thread.
         */
        public BarActions getBarActions() { return new BarActions(object("bar_actions")); }
        public boolean hasBarActions() { return has("bar_actions"); }
        public QuickActionsTutorial getQuickActionsTutorial() { return new QuickActionsTutorial(object("quick_actions_tutorial")); }
        public boolean hasQuickActionsTutorial() { return has("quick_actions_tutorial"); }
        public boolean getNotificationFilterEnabled() { return bool("notification_filter_enabled"); }
        public boolean hasNotificationFilterEnabled() { return has("notification_filter_enabled"); }
        /**
         * An int named in megabytes; multiplying by 1048576 as an int overflows from 2048 upward,
         * so widen to long before turning it into bytes.
         */
        public int getShrinkAttachmentsLimitSizeMb() { return integer("shrink_attachments_limit_size_mb"); }
        public boolean hasShrinkAttachmentsLimitSizeMb() { return has("shrink_attachments_limit_size_mb"); }
        public int getPrefetchAttachmentsLimitSizeMb() { return integer("prefetch_attachments_limit_size_mb"); }
        public boolean hasPrefetchAttachmentsLimitSizeMb() { return has("prefetch_attachments_limit_size_mb"); }
        public int getShrinkSoftModePeriodInDays() { return integer("shrink_soft_mode_period_in_days"); }
        public boolean hasShrinkSoftModePeriodInDays() { return has("shrink_soft_mode_period_in_days"); }
        public boolean getMailCloudSectionEnabled() { return bool("mail_cloud_section_enabled"); }
        public boolean hasMailCloudSectionEnabled() { return has("mail_cloud_section_enabled"); }
        public int getCloudSpaceSyncPeriodInSeconds() { return integer("cloud_space_sync_period_in_seconds"); }
        public boolean hasCloudSpaceSyncPeriodInSeconds() { return has("cloud_space_sync_period_in_seconds"); }
        public NotificationFilterPromo getNotificationFilterPromo() { return new NotificationFilterPromo(object("notification_filter_promo")); }
        public boolean hasNotificationFilterPromo() { return has("notification_filter_promo"); }
        public boolean getLibverifyPushesPassEnabled() { return bool("libverify_pushes_pass_enabled"); }
        public boolean hasLibverifyPushesPassEnabled() { return has("libverify_pushes_pass_enabled"); }
        public ImportantLetterReminder getImportantLetterReminder() { return new ImportantLetterReminder(object("important_letter_reminder")); }
        public boolean hasImportantLetterReminder() { return has("important_letter_reminder"); }
        public MenuItemPromo getMenuItemPromo() { return new MenuItemPromo(object("menu_item_promo")); }
        public boolean hasMenuItemPromo() { return has("menu_item_promo"); }
        public BonusOffline getBonusOffline() { return new BonusOffline(object("bonus_offline")); }
        public boolean hasBonusOffline() { return has("bonus_offline"); }
        public SenderKarmaSettings getSenderKarmaSettings() { return new SenderKarmaSettings(object("sender_karma_settings")); }
        public boolean hasSenderKarmaSettings() { return has("sender_karma_settings"); }
        public AppUpdate getAppUpdate() { return new AppUpdate(object("app_update")); }
        public boolean hasAppUpdate() { return has("app_update"); }
        public boolean getMapPlateEnabled() { return bool("map_plate_enabled"); }
        public boolean hasMapPlateEnabled() { return has("map_plate_enabled"); }
        public boolean getUseJsonLd() { return bool("use_json_ld"); }
        public boolean hasUseJsonLd() { return has("use_json_ld"); }
        public WelcomeLoginScreen getWelcomeLoginScreen() { return new WelcomeLoginScreen(object("welcome_login_screen")); }
        public boolean hasWelcomeLoginScreen() { return has("welcome_login_screen"); }
        public boolean getThirdPartyCookiesEnabled() { return bool("third_party_cookies_enabled"); }
        public boolean hasThirdPartyCookiesEnabled() { return has("third_party_cookies_enabled"); }
        public LeelooDesign getLeelooDesign() { return new LeelooDesign(object("leeloo_design")); }
        public boolean hasLeelooDesign() { return has("leeloo_design"); }
        /**
         * app_center_enabled and hockey_app_enabled are independent flags, so both or neither may
         * be true.
         */
        public boolean getAppCenterEnabled() { return bool("app_center_enabled"); }
        public boolean hasAppCenterEnabled() { return has("app_center_enabled"); }
        public boolean getHockeyAppEnabled() { return bool("hockey_app_enabled"); }
        public boolean hasHockeyAppEnabled() { return has("hockey_app_enabled"); }
        public boolean getAliasesEnabled() { return bool("aliases_enabled"); }
        public boolean hasAliasesEnabled() { return has("aliases_enabled"); }
        /**
         * One of the getters without a has-method: ads_management is a different key from
         * allowed_ads_management above, and only the returned value shows whether it was there.
         */
        public String getAdsManagement() { return string("ads_management"); }
        public CustomPlate getCustomPlate() { return new CustomPlate(object("custom_plate")); }
        public boolean hasCustomPlate() { return has("custom_plate"); }
        /**
         * good_bandwidth and moderate_bandwidth have no has-methods and no poor counterpart,
         * unlike the default_ trio.
         */
        public int getGoodBandwidth() { return integer("good_bandwidth"); }
        public int getModerateBandwidth() { return integer("moderate_bandwidth"); }
        /**
         * The only boxed number here: a Double, so assigning it to a double throws
         * NullPointerException whenever boxedDouble gives null.
         */
        public Double getCriticalThroughput() { return boxedDouble("critical_throughput"); }

        /**
         * Reads config.webview_event; analytics_regex comes back as text, so compiling the
         * pattern, and failing on bad syntax, happens where it is used.
         */
        public static class WebviewEvent extends JsonSection {
            WebviewEvent(JSONObject json) { super(json); }

            public boolean getLoggingEnabled() { return bool("logging_enabled"); }
            public boolean hasLoggingEnabled() { return has("logging_enabled"); }
            public String getAnalyticsRegex() { return string("analytics_regex"); }
            public boolean hasAnalyticsRegex() { return has("analytics_regex"); }
        }

        /**
         * Reads config.message_from_shortcut_config; its snackbar_config child has its own view,
         * built anew on each getSnackbarConfig call.
         */
        public static class MessageFromShortcutConfig extends JsonSection {
            MessageFromShortcutConfig(JSONObject json) { super(json); }

            public String getSubject() { return string("subject"); }
            public boolean hasSubject() { return has("subject"); }
            public SnackbarConfig getSnackbarConfig() { return new SnackbarConfig(object("snackbar_config")); }
            public boolean hasSnackbarConfig() { return has("snackbar_config"); }

            /**
             * Reads config.message_from_shortcut_config.snackbar_config: two independent flags and
             * the snackbar text, which may be present while need_show_snackbar is false.
             */
            public static class SnackbarConfig extends JsonSection {
                SnackbarConfig(JSONObject json) { super(json); }

                public boolean getNeedAskBeforeInsertTextFromClipboard() { return bool("need_ask_before_insert_text_from_clipboard"); }
                public boolean hasNeedAskBeforeInsertTextFromClipboard() { return has("need_ask_before_insert_text_from_clipboard"); }
                public boolean getNeedShowSnackbar() { return bool("need_show_snackbar"); }
                public boolean hasNeedShowSnackbar() { return has("need_show_snackbar"); }
                public String getTextForSnackbar() { return string("text_for_snackbar"); }
                public boolean hasTextForSnackbar() { return has("text_for_snackbar"); }
            }
        }

        /**
         * Reads config.prebid: an on-off flag and two configuration ids kept as strings, one for
         * banners and one for interstitials, with no link between them here.
         */
        public static class Prebid extends JsonSection {
            Prebid(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public String getBannerConfigId() { return string("banner_config_id"); }
            public boolean hasBannerConfigId() { return has("banner_config_id"); }
            public String getInterstitialConfigId() { return string("interstitial_config_id"); }
            public boolean hasInterstitialConfigId() { return has("interstitial_config_id"); }
        }

        /**
         * Reads config.clicker; link_url and api_url are separate keys, and neither falls back to
         * the other when missing.
         */
        public static class ClickerConfig extends JsonSection {
            ClickerConfig(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public String getLinkUrl() { return string("link_url"); }
            public boolean hasLinkUrl() { return has("link_url"); }
            public String getApiUrl() { return string("api_url"); }
            public boolean hasApiUrl() { return has("api_url"); }
        }

        /**
         * Reads config.restore_auth_flow; minimum_delay and max_show_limit are plain ints, and no
         * range or unit is checked here.
         */
        public static class RestoreAuthFlowConfig extends JsonSection {
            RestoreAuthFlowConfig(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getMinimumDelay() { return integer("minimum_delay"); }
            public boolean hasMinimumDelay() { return has("minimum_delay"); }
            public boolean getForceServiceChooser() { return bool("force_service_chooser"); }
            public boolean hasForceServiceChooser() { return has("force_service_chooser"); }
            public int getMaxShowLimit() { return integer("max_show_limit"); }
            public boolean hasMaxShowLimit() { return has("max_show_limit"); }
        }

        /**
         * Reads config.mails_list_payment_plates; map_zoom, an int, and map_url, a string, are
         * read whether or not map_enabled is true.
         */
        public static class MailsListPaymentPlates extends JsonSection {
            MailsListPaymentPlates(JSONObject json) { super(json); }

            public boolean getPreviewImageEnabled() { return bool("preview_image_enabled"); }
            public boolean hasPreviewImageEnabled() { return has("preview_image_enabled"); }
            public boolean getMapEnabled() { return bool("map_enabled"); }
            public boolean hasMapEnabled() { return has("map_enabled"); }
            public int getMapZoom() { return integer("map_zoom"); }
            public boolean hasMapZoom() { return has("map_zoom"); }
            public String getMapUrl() { return string("map_url"); }
            public boolean hasMapUrl() { return has("map_url"); }
        }

        /**
         * Reads config.notification_smart_replies; send_delay is a long while retry_delay and
         * retries_amount_limit are ints, and action_on_select is a raw string.
         */
        public static class NotificationSmartReplies extends JsonSection {
            NotificationSmartReplies(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public boolean getMarkReadEnabled() { return bool("mark_read_enabled"); }
            public boolean hasMarkReadEnabled() { return has("mark_read_enabled"); }
            public String getActionOnSelect() { return string("action_on_select"); }
            public boolean hasActionOnSelect() { return has("action_on_select"); }
            public int getRetriesAmountLimit() { return integer("retries_amount_limit"); }
            public boolean hasRetriesAmountLimit() { return has("retries_amount_limit"); }
            public int getRetryDelay() { return integer("retry_delay"); }
            public boolean hasRetryDelay() { return has("retry_delay"); }
            public long getSendDelay() { return longInt("send_delay"); }
            public boolean hasSendDelay() { return has("send_delay"); }
        }

        /**
         * Reads config.auth_flow; its code_auth_enabled is a different key from the one inside
         * two_step_auth, so config.auth_flow.code_auth_enabled and
         * config.auth_flow.two_step_auth.code_auth_enabled can disagree.
         */
        public static class AuthFlow extends JsonSection {
            AuthFlow(JSONObject json) { super(json); }

            public TwoStepAuth getTwoStepAuth() { return new TwoStepAuth(object("two_step_auth")); }
            public boolean hasTwoStepAuth() { return has("two_step_auth"); }
            public boolean getEmailServicesLocaleIndependentEnabled() { return bool("email_services_locale_independent_enabled"); }
            public boolean hasEmailServicesLocaleIndependentEnabled() { return has("email_services_locale_independent_enabled"); }
            public boolean getCodeAuthEnabled() { return bool("code_auth_enabled"); }
            public boolean hasCodeAuthEnabled() { return has("code_auth_enabled"); }
            public String getCodeAuthUrl() { return string("code_auth_url"); }
            public boolean hasCodeAuthUrl() { return has("code_auth_url"); }
            public boolean getOauthEnabled() { return bool("oauth_enabled"); }
            public boolean hasOauthEnabled() { return has("oauth_enabled"); }
            public boolean getRefreshTokenUpdateAllowed() { return bool("refresh_token_update_allowed"); }
            public boolean hasRefreshTokenUpdateAllowed() { return has("refresh_token_update_allowed"); }
            /**
             * The two suppress_oauth values are strings, not flags; what they hold is interpreted
             * by callers.
             */
            public String getNewLoginsSuppressOauth() { return string("new_logins_suppress_oauth"); }
            public boolean hasNewLoginsSuppressOauth() { return has("new_logins_suppress_oauth"); }
            public String getExistingLoginsSuppressOauth() { return string("existing_logins_suppress_oauth"); }
            public boolean hasExistingLoginsSuppressOauth() { return has("existing_logins_suppress_oauth"); }
            public Smartlock getSmartlock() { return new Smartlock(object("smartlock")); }
            public boolean hasSmartlock() { return has("smartlock"); }
            public AccountManager getAccountManager() { return new AccountManager(object("account_manager")); }
            public boolean hasAccountManager() { return has("account_manager"); }

            /**
             * Reads config.auth_flow.two_step_auth, with its own code_auth_enabled, its immediate
             * code auth flag and address, and the sign-in button position as a raw string.
             */
            public static class TwoStepAuth extends JsonSection {
                TwoStepAuth(JSONObject json) { super(json); }

                public boolean getSkipDomainChooser() { return bool("skip_domain_chooser"); }
                public boolean hasSkipDomainChooser() { return has("skip_domain_chooser"); }
                public boolean getEnabled() { return bool("enabled"); }
                public boolean hasEnabled() { return has("enabled"); }
                public String getEnterBtnPosition() { return string("enter_btn_position"); }
                public boolean hasEnterBtnPosition() { return has("enter_btn_position"); }
                public boolean getImmediateCodeAuthEnabled() { return bool("immediate_code_auth_enabled"); }
                public boolean hasImmediateCodeAuthEnabled() { return has("immediate_code_auth_enabled"); }
                public boolean getCodeAuthEnabled() { return bool("code_auth_enabled"); }
                public boolean hasCodeAuthEnabled() { return has("code_auth_enabled"); }
                public String getImmediateCodeAuthUrl() { return string("immediate_code_auth_url"); }
                public boolean hasImmediateCodeAuthUrl() { return has("immediate_code_auth_url"); }
                public boolean getUseProviderInfo() { return bool("use_provider_info"); }
                public boolean hasUseProviderInfo() { return has("use_provider_info"); }
            }

            /**
             * Reads config.auth_flow.smartlock; the key is enable, not enabled, so an object that
             * uses enabled leaves hasEnable false.
             */
            public static class Smartlock extends JsonSection {
                Smartlock(JSONObject json) { super(json); }

                public boolean getEnable() { return bool("enable"); }
                public boolean hasEnable() { return has("enable"); }
            }

            /**
             * Reads config.auth_flow.account_manager with the same single enable key as Smartlock.
             */
            public static class AccountManager extends JsonSection {
                AccountManager(JSONObject json) { super(json); }

                public boolean getEnable() { return bool("enable"); }
                public boolean hasEnable() { return has("enable"); }
            }
        }

        /**
         * Reads config.resources, which holds only the overridden flag.
         */
        public static class Resources extends JsonSection {
            Resources(JSONObject json) { super(json); }

            public boolean getOverridden() { return bool("overridden"); }
            public boolean hasOverridden() { return has("overridden"); }
        }

        /**
         * Reads config.change_category for its one flag.
         */
        public static class ChangeCategoryConfig extends JsonSection {
            ChangeCategoryConfig(JSONObject json) { super(json); }

            public boolean getAllowFilterCreation() { return bool("allow_filter_creation"); }
            public boolean hasAllowFilterCreation() { return has("allow_filter_creation"); }
        }

        /**
         * Reads config.schedule: schedule_send is the flag, default_tab a raw string and delay an
         * int.
         */
        public static class ScheduleSendConfig extends JsonSection {
            ScheduleSendConfig(JSONObject json) { super(json); }

            public boolean getScheduleSend() { return bool("schedule_send"); }
            public boolean hasScheduleSend() { return has("schedule_send"); }
            public String getDefaultTab() { return string("default_tab"); }
            public boolean hasDefaultTab() { return has("default_tab"); }
            public int getDelay() { return integer("delay"); }
            public boolean hasDelay() { return has("delay"); }
        }

        /**
         * Reads config.app_sync: six independent int keys, each with its own presence check.
         */
        public static class AppSyncConfig extends JsonSection {
            AppSyncConfig(JSONObject json) { super(json); }

            public int getMetaThreadOption() { return integer("meta_thread_option"); }
            public boolean hasMetaThreadOption() { return has("meta_thread_option"); }
            public int getMailCheck() { return integer("mail_check"); }
            public boolean hasMailCheck() { return has("mail_check"); }
            public int getHelpers() { return integer("helpers"); }
            public boolean hasHelpers() { return has("helpers"); }
            public int getSecurity() { return integer("security"); }
            public boolean hasSecurity() { return has("security"); }
            public int getFilters() { return integer("filters"); }
            public boolean hasFilters() { return has("filters"); }
            public int getAliases() { return integer("aliases"); }
            public boolean hasAliases() { return has("aliases"); }
        }

        /**
         * Reads config.license_agreement; agreement_date stays a string, so comparing dates means
         * parsing it first, in a format this class does not fix.
         */
        public static class LicenseAgreement extends JsonSection {
            LicenseAgreement(JSONObject json) { super(json); }

            public String getAgreementDate() { return string("agreement_date"); }
            public boolean hasAgreementDate() { return has("agreement_date"); }
            public String getPrivacyPolicyUrl() { return string("privacy_policy_url"); }
            public boolean hasPrivacyPolicyUrl() { return has("privacy_policy_url"); }
            public String getTermsOfUseUrl() { return string("terms_of_use_url"); }
            public boolean hasTermsOfUseUrl() { return has("terms_of_use_url"); }
            public String getChangesHighLevelSummaryUrl() { return string("changes_high_level_summary_url"); }
            public boolean hasChangesHighLevelSummaryUrl() { return has("changes_high_level_summary_url"); }
        }

        /**
         * Reads config.amp_settings: host names, an iframe address, a log tag, a debug flag and an
         * int timeout, all independent.
         */
        public static class AmpConfig extends JsonSection {
            AmpConfig(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public String getIframeSrc() { return string("iframe_src"); }
            public boolean hasIframeSrc() { return has("iframe_src"); }
            public String getCdnHost() { return string("cdn_host"); }
            public boolean hasCdnHost() { return has("cdn_host"); }
            public String getProxyHost() { return string("proxy_host"); }
            public boolean hasProxyHost() { return has("proxy_host"); }
            public boolean getDebug() { return bool("debug"); }
            public boolean hasDebug() { return has("debug"); }
            public int getTimeout() { return integer("timeout"); }
            public boolean hasTimeout() { return has("timeout"); }
            public String getViewerLogTag() { return string("viewer_log_tag"); }
            public boolean hasViewerLogTag() { return has("viewer_log_tag"); }
        }

        /**
         * Reads config.oauth_button: two display flags.
         */
        public static class OAuthButtonConfig extends JsonSection {
            OAuthButtonConfig(JSONObject json) { super(json); }

            public boolean getShowEmail() { return bool("show_email"); }
            public boolean hasShowEmail() { return has("show_email"); }
            public boolean getShowUserInfoMultipleAccounts() { return bool("show_user_info_multiple_accounts"); }
            public boolean hasShowUserInfoMultipleAccounts() { return has("show_user_info_multiple_accounts"); }
        }

        /**
         * Reads config.metathreads; colors and icon_colors are separate objects read into maps by
         * the same helper, and only colors has a has-method.
         */
        public static class MetaThreadConfig extends JsonSection {
            MetaThreadConfig(JSONObject json) { super(json); }

            public boolean getShowSubject() { return bool("show_subject"); }
            public boolean hasShowSubject() { return has("show_subject"); }
            public Status getStatus() { return new Status(object("status")); }
            public boolean hasStatus() { return has("status"); }
            public Map<String, IconColors> getColors() { return iconColors("colors"); }
            public boolean hasColors() { return has("colors"); }
            public boolean getShowNewCounter() { return bool("show_new_counter"); }
            public boolean hasShowNewCounter() { return has("show_new_counter"); }
            public boolean getBoldDomainsEnabled() { return bool("bold_domains_enabled"); }
            public boolean hasBoldDomainsEnabled() { return has("bold_domains_enabled"); }
            public boolean getUndoEnabled() { return bool("undo_enabled"); }
            public boolean hasUndoEnabled() { return has("undo_enabled"); }
            public Map<String, IconColors> getIconColors() { return iconColors("icon_colors"); }

            /**
             * Copies each key of the object under key into a LinkedHashMap in the order keys()
             * yields them, wrapping each value in IconColors; a value that is not an object
             * reaches IconColors as null, since optJSONObject returns null for it. E.g.
             * {"a":{"primary_color":"x"},"b":{}} gives a map of a then b, with a's primary colour
             * "x".
             */
            private Map<String, IconColors> iconColors(String key) {
                Map<String, IconColors> map = new LinkedHashMap<>();
                JSONObject colors = object(key);
                for (Iterator<String> keys = colors.keys(); keys.hasNext(); ) {
                    String folder = keys.next();
                    map.put(folder, new IconColors(colors.optJSONObject(folder)));
                }
                // A new map on each call, so changing it affects neither the JSON nor later calls.
                return map;
            }

            /**
             * Reads metathreads.status: four strings; force_enabled and force_disabled are
             * strings, not flags, and both may be present at once.
             */
            public static class Status extends JsonSection {
                Status(JSONObject json) { super(json); }

                public String getForceEnabled() { return string("force_enabled"); }
                public boolean hasForceEnabled() { return has("force_enabled"); }
                public String getForceDisabled() { return string("force_disabled"); }
                public boolean hasForceDisabled() { return has("force_disabled"); }
                public String getUseUiFlag() { return string("use_ui_flag"); }
                public boolean hasUseUiFlag() { return has("use_ui_flag"); }
                public String getDefaultPolicy() { return string("default_policy"); }
                public boolean hasDefaultPolicy() { return has("default_policy"); }
            }

            /**
             * One entry of colors or icon_colors: primary and secondary colour strings, with no
             * has-methods.
             */
            public static class IconColors extends JsonSection {
                IconColors(JSONObject json) { super(json); }

                public String getPrimaryColor() { return string("primary_color"); }
                public String getSecondaryColor() { return string("secondary_color"); }
            }
        }

        /**
         * Reads config.mass_operations: an enabled flag plus actions and colors objects; the
         * subclasses below read the same inner keys under other config keys.
         */
        public static class MassOperations extends JsonSection {
            MassOperations(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public Actions getActions() { return new Actions(object("actions")); }
            public boolean hasActions() { return has("actions"); }
            public Colors getColors() { return new Colors(object("colors")); }
            public boolean hasColors() { return has("colors"); }

            /**
             * Reads the actions object: one child for the case with unread mail and one for the
             * case without, each with a main string.
             */
            public static class Actions extends JsonSection {
                Actions(JSONObject json) { super(json); }

                public HasUnreadMail getHasUnreadMail() { return new HasUnreadMail(object("has_unread_mail")); }
                public boolean hasHasUnreadMail() { return has("has_unread_mail"); }
                public NoUnreadMail getNoUnreadMail() { return new NoUnreadMail(object("no_unread_mail")); }
                public boolean hasNoUnreadMail() { return has("no_unread_mail"); }

                /**
                 * Reads actions.has_unread_mail.main; e.g. {"has_unread_mail":{"main":"x"}} gives
                 * "x" here, while NoUnreadMail reads only no_unread_mail.
                 */
                public static class HasUnreadMail extends JsonSection {
                    HasUnreadMail(JSONObject json) { super(json); }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }

                public static class NoUnreadMail extends JsonSection {
                    NoUnreadMail(JSONObject json) { super(json); }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }
            }

            /**
             * Reads the colors object: the four plate_ colours have has-methods while normal,
             * selected, active and disabled colours do not, and all stay unparsed strings.
             */
            public static class Colors extends JsonSection {
                Colors(JSONObject json) { super(json); }

                public String getPlateTextInactive() { return string("plate_text_inactive"); }
                public boolean hasPlateTextInactive() { return has("plate_text_inactive"); }
                public String getPlateTextActive() { return string("plate_text_active"); }
                public boolean hasPlateTextActive() { return has("plate_text_active"); }
                public String getPlateBg() { return string("plate_bg"); }
                public boolean hasPlateBg() { return has("plate_bg"); }
                public String getPlateIcon() { return string("plate_icon"); }
                public boolean hasPlateIcon() { return has("plate_icon"); }
                public String getNormalColor() { return string("normal_color"); }
                public String getSelectedColor() { return string("selected_color"); }
                public String getActiveColor() { return string("active_color"); }
                public String getDisabledColor() { return string("disabled_color"); }
            }
        }

        /** The same keys as mass_operations, under the types ConfigSettingsMapper names. */
        public static class MassOperationsAnyFolder extends MassOperations {
            MassOperationsAnyFolder(JSONObject json) { super(json); }

            /**
             * Covariant overrides: the same actions and colors keys are read, but the results are
             * typed as AnyFolder subclasses, so a caller holding this type needs no cast, and one
             * holding MassOperations still gets these subtypes at run time.
             */
            @Override public AnyFolderActions getActions() { return new AnyFolderActions(object("actions")); }
            @Override public AnyFolderColors getColors() { return new AnyFolderColors(object("colors")); }

            /**
             * Overrides both getters the same way, so the unread-mail views come back as AnyFolder
             * subtypes.
             */
            public static class AnyFolderActions extends Actions {
                AnyFolderActions(JSONObject json) { super(json); }

                @Override public AnyFolderHasUnreadMail getHasUnreadMail() { return new AnyFolderHasUnreadMail(object("has_unread_mail")); }
                @Override public AnyFolderNoUnreadMail getNoUnreadMail() { return new AnyFolderNoUnreadMail(object("no_unread_mail")); }

                /**
                 * Adds no getters of its own; it is a distinct type only.
                 */
                public static class AnyFolderHasUnreadMail extends HasUnreadMail {
                    AnyFolderHasUnreadMail(JSONObject json) { super(json); }
                }

                public static class AnyFolderNoUnreadMail extends NoUnreadMail {
                    AnyFolderNoUnreadMail(JSONObject json) { super(json); }
                }
            }

            /**
             * Inherits every getter of Colors unchanged.
             */
            public static class AnyFolderColors extends Colors {
                AnyFolderColors(JSONObject json) { super(json); }
            }
        }

        /** The same keys as mass_operations, under the types ConfigSettingsMapper names. */
        public static class MassOperationsSearch extends MassOperations {
            MassOperationsSearch(JSONObject json) { super(json); }

            /**
             * The same covariant pattern as the any-folder view, over
             * config.mass_operations_search.
             */
            @Override public SearchActions getActions() { return new SearchActions(object("actions")); }
            @Override public SearchColors getColors() { return new SearchColors(object("colors")); }

            public static class SearchActions extends Actions {
                SearchActions(JSONObject json) { super(json); }

                @Override public SearchHasUnreadMail getHasUnreadMail() { return new SearchHasUnreadMail(object("has_unread_mail")); }
                @Override public SearchNoUnreadMail getNoUnreadMail() { return new SearchNoUnreadMail(object("no_unread_mail")); }

                /**
                 * Like the other subtypes, these add no members beyond their constructors.
                 */
                public static class SearchHasUnreadMail extends HasUnreadMail {
                    SearchHasUnreadMail(JSONObject json) { super(json); }
                }

                public static class SearchNoUnreadMail extends NoUnreadMail {
                    SearchNoUnreadMail(JSONObject json) { super(json); }
                }
            }

            public static class SearchColors extends Colors {
                SearchColors(JSONObject json) { super(json); }
            }
        }

        /**
         * Reads config.edit_mode_tutorial: four launch-count thresholds, a type string, and the
         * slide and list children, which are read whether or not the type names them.
         */
        public static class EditModeTutorial extends JsonSection {
            EditModeTutorial(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getMinLaunchesBeforeFirstShowing() { return integer("min_launches_before_first_showing"); }
            public boolean hasMinLaunchesBeforeFirstShowing() { return has("min_launches_before_first_showing"); }
            public int getMinLaunchesBeforeSecondShowing() { return integer("min_launches_before_second_showing"); }
            public boolean hasMinLaunchesBeforeSecondShowing() { return has("min_launches_before_second_showing"); }
            public int getMinLaunchesWithoutUserInteractionBeforeFirstShowing() { return integer("min_launches_without_user_interaction_before_first_showing"); }
            public boolean hasMinLaunchesWithoutUserInteractionBeforeFirstShowing() { return has("min_launches_without_user_interaction_before_first_showing"); }
            public int getMinLaunchesWithoutUserInteractionBeforeSecondShowing() { return integer("min_launches_without_user_interaction_before_second_showing"); }
            public boolean hasMinLaunchesWithoutUserInteractionBeforeSecondShowing() { return has("min_launches_without_user_interaction_before_second_showing"); }
            public String getEditModeTutorialType() { return string("edit_mode_tutorial_type"); }
            public boolean hasEditModeTutorialType() { return has("edit_mode_tutorial_type"); }
            public EditModeTutorialSlide getEditModeTutorialSlide() { return new EditModeTutorialSlide(object("edit_mode_tutorial_slide")); }
            public boolean hasEditModeTutorialSlide() { return has("edit_mode_tutorial_slide"); }
            public EditModeTutorialList getEditModeTutorialList() { return new EditModeTutorialList(object("edit_mode_tutorial_list")); }
            public boolean hasEditModeTutorialList() { return has("edit_mode_tutorial_list"); }

            /**
             * Reads edit_mode_tutorial.edit_mode_tutorial_slide: three independent flags.
             */
            public static class EditModeTutorialSlide extends JsonSection {
                EditModeTutorialSlide(JSONObject json) { super(json); }

                public boolean getAddPulsarOnEditModeTutorialSlide() { return bool("add_pulsar_on_edit_mode_tutorial_slide"); }
                public boolean hasAddPulsarOnEditModeTutorialSlide() { return has("add_pulsar_on_edit_mode_tutorial_slide"); }
                public boolean getAddCloseOnEditModeTutorialSlide() { return bool("add_close_on_edit_mode_tutorial_slide"); }
                public boolean hasAddCloseOnEditModeTutorialSlide() { return has("add_close_on_edit_mode_tutorial_slide"); }
                public boolean getCloseOnClickEverywhereInEditModeTutorialSlide() { return bool("close_on_click_everywhere_in_edit_mode_tutorial_slide"); }
                public boolean hasCloseOnClickEverywhereInEditModeTutorialSlide() { return has("close_on_click_everywhere_in_edit_mode_tutorial_slide"); }
            }

            /**
             * Reads edit_mode_tutorial.edit_mode_tutorial_list; animation_type is a raw string.
             */
            public static class EditModeTutorialList extends JsonSection {
                EditModeTutorialList(JSONObject json) { super(json); }

                public String getAnimationType() { return string("animation_type"); }
                public boolean hasAnimationType() { return has("animation_type"); }
            }
        }

        /**
         * Reads config.highlights; feature_name and highlight_settings_item are strings while the
         * button, counter and go-straight keys are flags.
         */
        public static class Highlights extends JsonSection {
            Highlights(JSONObject json) { super(json); }

            public String getFeatureName() { return string("feature_name"); }
            public boolean hasFeatureName() { return has("feature_name"); }
            public boolean getHighlightSettingsButton() { return bool("highlight_settings_button"); }
            public boolean hasHighlightSettingsButton() { return has("highlight_settings_button"); }
            public boolean getHighlightToolbarCounter() { return bool("highlight_toolbar_counter"); }
            public boolean hasHighlightToolbarCounter() { return has("highlight_toolbar_counter"); }
            public String getHighlightSettingsItem() { return string("highlight_settings_item"); }
            public boolean hasHighlightSettingsItem() { return has("highlight_settings_item"); }
            public boolean getGoStraightToHighlightedItem() { return bool("go_straight_to_highlighted_item"); }
            public boolean hasGoStraightToHighlightedItem() { return has("go_straight_to_highlighted_item"); }
        }

        /**
         * Only the presence of messages_in_thread is exposed; its value has no getter.
         */
        public static class BarActions extends JsonSection {
            BarActions(JSONObject json) { super(json); }

            public boolean hasMessagesInThread() { return has("messages_in_thread"); }
        }

        /**
         * Reads config.quick_actions_tutorial; start_counter is an int and the design name a raw
         * string.
         */
        public static class QuickActionsTutorial extends JsonSection {
            QuickActionsTutorial(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getStartCounter() { return integer("start_counter"); }
            public boolean hasStartCounter() { return has("start_counter"); }
            public String getTutorialDesignName() { return string("tutorial_design_name"); }
            public boolean hasTutorialDesignName() { return has("tutorial_design_name"); }
        }

        /**
         * Reads config.notification_filter_promo; the impression limit and the period are ints,
         * not checked against each other here.
         */
        public static class NotificationFilterPromo extends JsonSection {
            NotificationFilterPromo(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getMaxImpressions() { return integer("max_impressions"); }
            public boolean hasMaxImpressions() { return has("max_impressions"); }
            public int getPeriodInDays() { return integer("period_in_days"); }
            public boolean hasPeriodInDays() { return has("period_in_days"); }
        }

        /**
         * Reads config.important_letter_reminder: morning, afternoon and evening ints plus three
         * minute-based ints, all independent, with nothing here ordering morning before afternoon
         * or evening.
         */
        public static class ImportantLetterReminder extends JsonSection {
            ImportantLetterReminder(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getMorning() { return integer("morning"); }
            public boolean hasMorning() { return has("morning"); }
            public int getAfternoon() { return integer("afternoon"); }
            public boolean hasAfternoon() { return has("afternoon"); }
            public int getEvening() { return integer("evening"); }
            public boolean hasEvening() { return has("evening"); }
            public int getDiffInMinutes() { return integer("diff_in_minutes"); }
            public boolean hasDiffInMinutes() { return has("diff_in_minutes"); }
            public int getMinTimeInMinutes() { return integer("min_time_in_minutes"); }
            public boolean hasMinTimeInMinutes() { return has("min_time_in_minutes"); }
            public int getDefaultCustomOffset() { return integer("default_custom_offset"); }
            public boolean hasDefaultCustomOffset() { return has("default_custom_offset"); }
        }

        /**
         * Reads config.menu_item_promo: an item id and a level, both strings.
         */
        public static class MenuItemPromo extends JsonSection {
            MenuItemPromo(JSONObject json) { super(json); }

            public String getItemId() { return string("item_id"); }
            public boolean hasItemId() { return has("item_id"); }
            public String getLevel() { return string("level"); }
            public boolean hasLevel() { return has("level"); }
        }

        /**
         * Reads config.bonus_offline: four flags, an int sync period and two addresses.
         */
        public static class BonusOffline extends JsonSection {
            BonusOffline(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public boolean getPromoInToolbarEnabled() { return bool("promo_in_toolbar_enabled"); }
            public boolean hasPromoInToolbarEnabled() { return has("promo_in_toolbar_enabled"); }
            public boolean getPromoButtonNewEnabled() { return bool("promo_button_new_enabled"); }
            public boolean hasPromoButtonNewEnabled() { return has("promo_button_new_enabled"); }
            public boolean getPromoStarInSidebarEnabled() { return bool("promo_star_in_sidebar_enabled"); }
            public boolean hasPromoStarInSidebarEnabled() { return has("promo_star_in_sidebar_enabled"); }
            public int getSyncPeriodInDays() { return integer("sync_period_in_days"); }
            public boolean hasSyncPeriodInDays() { return has("sync_period_in_days"); }
            public String getTermsOfAgreementUrl() { return string("terms_of_agreement_url"); }
            public boolean hasTermsOfAgreementUrl() { return has("terms_of_agreement_url"); }
            public String getFeedbackUrl() { return string("feedback_url"); }
            public boolean hasFeedbackUrl() { return has("feedback_url"); }
        }

        /**
         * Reads config.sender_karma_settings: two ints.
         */
        public static class SenderKarmaSettings extends JsonSection {
            SenderKarmaSettings(JSONObject json) { super(json); }

            public int getPeriod() { return integer("period"); }
            public boolean hasPeriod() { return has("period"); }
            public int getRecognizableDeleteActionsAmount() { return integer("recognizable_delete_actions_amount"); }
            public boolean hasRecognizableDeleteActionsAmount() { return has("recognizable_delete_actions_amount"); }
        }

        /**
         * Reads config.app_update for its enabled flag only.
         */
        public static class AppUpdate extends JsonSection {
            AppUpdate(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
        }

        /**
         * Reads config.welcome_login_screen; enabled and enabled_with_check_was_login are separate
         * keys, so both can be true at once.
         */
        public static class WelcomeLoginScreen extends JsonSection {
            WelcomeLoginScreen(JSONObject json) { super(json); }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public boolean getEnabledWithCheckWasLogin() { return bool("enabled_with_check_was_login"); }
            public boolean hasEnabledWithCheckWasLogin() { return has("enabled_with_check_was_login"); }
            public String getIconType() { return string("icon_type"); }
            public boolean hasIconType() { return has("icon_type"); }
        }

        /**
         * Reads config.leeloo_design, a different key from the leeloo_design_promo flag on Config.
         */
        public static class LeelooDesign extends JsonSection {
            LeelooDesign(JSONObject json) { super(json); }

            public boolean getEnabledByDefault() { return bool("enabled_by_default"); }
            public boolean hasEnabledByDefault() { return has("enabled_by_default"); }
            public boolean getShowInSettings() { return bool("show_in_settings"); }
            public boolean hasShowInSettings() { return has("show_in_settings"); }
            public boolean getAccountsChooserCycleEnabled() { return bool("accounts_chooser_cycle_enabled"); }
            public boolean hasAccountsChooserCycleEnabled() { return has("accounts_chooser_cycle_enabled"); }
        }

        /**
         * Reads config.custom_plate with raw values: location and alignment arrive as strings
         * while CustomPlateInfo takes a Location constant and a Gravity int, so whatever builds
         * one from the other must convert them, and only title, content and the two buttons have
         * has-methods.
         */
        public static class CustomPlate extends JsonSection {
            CustomPlate(JSONObject json) { super(json); }

            public String getImageUrl() { return string("image_url"); }
            public String getAvatarRfc822Email() { return string("avatar_rfc822_email"); }
            public String getLocation() { return string("location"); }
            public Text getTitle() { return new Text(object("title")); }
            public boolean hasTitle() { return has("title"); }
            public Text getContent() { return new Text(object("content")); }
            public boolean hasContent() { return has("content"); }
            public Button getAgreeButton() { return new Button(object("agree_button")); }
            public boolean hasAgreeButton() { return has("agree_button"); }
            public Button getDisagreeButton() { return new Button(object("disagree_button")); }
            public boolean hasDisagreeButton() { return has("disagree_button"); }
            /**
             * No has-method, so a missing close_button_visible cannot be told apart here from a
             * stored false.
             */
            public boolean getCloseButtonVisible() { return bool("close_button_visible"); }

            public static class Text extends JsonSection {
                Text(JSONObject json) { super(json); }

                public String getText() { return string("text"); }
                public String getFormattedText() { return string("formatted_text"); }
                public String getAlignment() { return string("alignment"); }
                /**
                 * hasSize lets a caller pass null for CustomPlateInfo.TextInfo's boxed size,
                 * instead of the int read for a missing key.
                 */
                public int getSize() { return integer("size"); }
                public boolean hasSize() { return has("size"); }
                public String getTextColor() { return string("text_color"); }
            }

            /**
             * A button's title and two colour strings, in the same order as StyledButton's
             * constructor arguments.
             */
            public static class Button extends JsonSection {
                Button(JSONObject json) { super(json); }

                public String getTitle() { return string("title"); }
                public String getTextColor() { return string("text_color"); }
                public String getFillColor() { return string("fill_color"); }
            }
        }

        /**
         * Not a JSON view: a plain holder built by whoever calls DTOConfiguration's constructor,
         * keeping its stickers list as passed.
         */
        public static class StickerPack {
            private final String name;
            private final String thumbnailUrl;
            private final List<Sticker> stickers;

            public StickerPack(String name, String thumbnailUrl, List<Sticker> stickers) {
                this.name = name;
                this.thumbnailUrl = thumbnailUrl;
                this.stickers = stickers;
            }

            public String getName() { return name; }
            public String getThumbnailUrl() { return thumbnailUrl; }
            public List<Sticker> getStickers() { return stickers; }

            /**
             * One sticker, known only by its image address.
             */
            public static class Sticker {
                private final String imageUrl;

                public Sticker(String imageUrl) { this.imageUrl = imageUrl; }

                public String getImageUrl() { return imageUrl; }
            }
        }
    }
}
