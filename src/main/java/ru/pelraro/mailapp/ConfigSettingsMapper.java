/*
 * Copies a nested configuration into a flex-settings field tree, taking the values from oldConfig
 * and the presence flags from newConfig. The one static method walks the tree by string key in the
 * same nesting as the DTO. For each strict object it sets the object's own flag, then each child's
 * value and flag, and it goes into inner sections through scoped blocks. Map-backed sections
 * become free objects with one child added per key of the old map, and those children copy their
 * parent's flag instead of reading one of their own. The only state involved is the tree passed
 * in, which the call changes in place; nothing is returned.
 */
package ru.pelraro.mailapp;

import java.util.Map;

import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;

/**
 * The class declares no fields and is never instantiated here, so calls share no state through it.
 * Anything that persists between calls lives in the StrictObjectField tree the caller passes in.
 */
public class ConfigSettingsMapper {

    /**
     * Walks both DTOs in step: at every level the old object's getters supply the values and the
     * new object's has* methods supply the flags, so none of newConfig's values reach the tree.
     * Strict keys are reached with getField and never created here; only the four map-backed
     * sections call addField. For example, if oldConfig's segment is "B" and newConfig has no
     * segment, the segment field ends up holding "B" with its flag false.
     */
    public static void mapConfigToSettings(StrictObjectField flexSettingsConfig, DTOConfiguration oldConfig, DTOConfiguration newConfig) {
        // The value is written from the old DTO first, and the next line sets the flag from the
        // new DTO, so a field can hold a value while being marked absent. Each scalar key in this
        // method follows this value-then-flag pair.
        flexSettingsConfig.getField("segment").asString().setValue(oldConfig.getSegment());
        // getField is called a second time with the same key instead of reusing a local. Because
        // setHasValue runs after setValue, whatever state setValue leaves the flag in is replaced
        // by newConfig's answer.
        flexSettingsConfig.getField("segment").setHasValue(newConfig.hasSegment());

        // A free object has no fixed set of children; its children are built below from the old
        // DTO's segments map. asFreeObject gives the view that offers addField, which the strict
        // views in this method are never asked for.
        FreeObjectField segmentsField = flexSettingsConfig.getField("segments").asFreeObject();
        // The parent flag is set before the loop because the loop copies it into each child. Moved
        // below the loop, the children would copy whatever flag the field had before this call.
        segmentsField.setHasValue(newConfig.hasSegments());
        // Only the old map is iterated, so a key that appears only in newConfig's segments gets no
        // child. With an empty old map the loop adds nothing, and the parent's flag set just above
        // is the only change to this field. Map keys are unique, so within one pass addField never
        // receives the same key twice.
        for (Map.Entry<String, String> entry : oldConfig.getSegments().entrySet()) {
            // addField creates the child under the map key, and the chained asString().setValue
            // stores the old entry's string in it.
            segmentsField.addField(entry.getKey()).asString().setValue(entry.getValue());
            // The child is fetched again by the same key so its flag can be set, and that flag is
            // copied from the parent rather than read per key. Example: an old map {a: x, b: y}
            // with newConfig.hasSegments() true gives children a=x and b=y, both flagged present;
            // with it false, the same two children are added but both are flagged absent.
            segmentsField.getField(entry.getKey()).setHasValue(segmentsField.hasValue());
        }

        // config_v here and cond_s below are top-level string keys next to segment and config, and
        // they use the same value-from-old, flag-from-new pair.
        flexSettingsConfig.getField("config_v").asString().setValue(oldConfig.getConfigV());
        flexSettingsConfig.getField("config_v").setHasValue(newConfig.hasConfigV());

        // cond_s is written the same way: the old getter gives the string and newConfig.hasCondS()
        // gives the flag.
        flexSettingsConfig.getField("cond_s").asString().setValue(oldConfig.getCondS());
        flexSettingsConfig.getField("cond_s").setHasValue(newConfig.hasCondS());

        // Every section from here to the end of the method hangs under this strict object. It is
        // fetched once and reused for all the config-level keys that follow, so none of them walk
        // down from flexSettingsConfig again.
        StrictObjectField configField = flexSettingsConfig.getField("config").asStrictObject();
        // The old and new inner Config objects are read once and reused by every block below; each
        // section's own old and new sub-objects are taken from these two.
        DTOConfiguration.Config oldConfigConfig = oldConfig.getConfig();
        DTOConfiguration.Config newConfigConfig = newConfig.getConfig();
        // This parent flag neither gates nor feeds its children: each child below reads its own
        // has* from newConfigConfig. Example: with newConfig.hasConfig() false but
        // newConfigConfig.hasShrinkEnabled() true, config is flagged absent while shrink_enabled
        // under it is flagged present. Free-object children work the other way and copy their
        // parent's flag.
        configField.setHasValue(newConfig.hasConfig());
        {
            // Each section sits in its own brace block so local names can repeat without clashing.
            // For instance, colors is declared as a free object under metathreads and as a strict
            // object under each of the three mass-operation sections, and actions, hasUnreadMail
            // and noUnreadMail are declared three times.
            StrictObjectField webviewEventField = configField.getField("webview_event").asStrictObject();
            // In this section the old sub-object supplies both values, and the new one is used
            // only for its has* flags.
            DTOConfiguration.Config.WebviewEvent oldWebviewEvent = oldConfigConfig.getWebviewEvent();
            DTOConfiguration.Config.WebviewEvent newWebviewEvent = newConfigConfig.getWebviewEvent();
            // The section's own flag comes from one level up, newConfigConfig.hasWebviewEvent(),
            // while the two leaf flags below come from newWebviewEvent. The two levels are set
            // independently and can disagree.
            webviewEventField.setHasValue(newConfigConfig.hasWebviewEvent());
            // The typed view is chosen per key: logging_enabled takes the boolean view and
            // analytics_regex the string view, matching what the old getter returns.
            webviewEventField.getField("logging_enabled").asBoolean().setValue(oldWebviewEvent.getLoggingEnabled());
            webviewEventField.getField("logging_enabled").setHasValue(newWebviewEvent.hasLoggingEnabled());
            // The regex is stored as plain text; nothing here compiles or checks it, so whatever
            // string the old DTO holds goes into the field unchanged.
            webviewEventField.getField("analytics_regex").asString().setValue(oldWebviewEvent.getAnalyticsRegex());
            webviewEventField.getField("analytics_regex").setHasValue(newWebviewEvent.hasAnalyticsRegex());
        }
        {
            // This is a two-level section: subject is a leaf of this object, and snackbar_config
            // is a strict object inside it, handled in the inner block with the same pattern one
            // level deeper.
            StrictObjectField messageFromShortcutConfig = configField.getField("message_from_shortcut_config").asStrictObject();
            DTOConfiguration.Config.MessageFromShortcutConfig oldMessageFromShortcutConfig = oldConfigConfig.getMessageFromShortcutConfig();
            DTOConfiguration.Config.MessageFromShortcutConfig newMessageFromShortcutConfig = newConfigConfig.getMessageFromShortcutConfig();
            // The outer object's flag comes from newConfigConfig.hasMessageFromShortcutConfig();
            // subject's flag on the next lines comes from the new message-from-shortcut object
            // itself.
            messageFromShortcutConfig.setHasValue(newConfigConfig.hasMessageFromShortcutConfig());
            messageFromShortcutConfig.getField("subject").asString().setValue(oldMessageFromShortcutConfig.getSubject());
            messageFromShortcutConfig.getField("subject").setHasValue(newMessageFromShortcutConfig.hasSubject());
            {
                // Both snackbar sub-objects come from the message-from-shortcut objects, not from
                // newConfigConfig directly, so each nesting level reads the DTO at the same depth
                // as the settings field it fills.
                StrictObjectField snackbarConfig = messageFromShortcutConfig.getField("snackbar_config").asStrictObject();
                DTOConfiguration.Config.MessageFromShortcutConfig.SnackbarConfig oldSnackbarConfig = oldMessageFromShortcutConfig.getSnackbarConfig();
                DTOConfiguration.Config.MessageFromShortcutConfig.SnackbarConfig newSnackbarConfig = newMessageFromShortcutConfig.getSnackbarConfig();
                // The inner object's flag comes from
                // newMessageFromShortcutConfig.hasSnackbarConfig() and is set without reference to
                // the outer flag set above, so the inner object can be marked present inside a
                // parent marked absent.
                snackbarConfig.setHasValue(newMessageFromShortcutConfig.hasSnackbarConfig());
                // Three leaves follow: two booleans and one string. Each value is read from
                // oldSnackbarConfig and each flag from newSnackbarConfig, in value-then-flag
                // order.
                snackbarConfig.getField("need_ask_before_insert_text_from_clipboard").asBoolean().setValue(oldSnackbarConfig.getNeedAskBeforeInsertTextFromClipboard());
                snackbarConfig.getField("need_ask_before_insert_text_from_clipboard").setHasValue(newSnackbarConfig.hasNeedAskBeforeInsertTextFromClipboard());
                snackbarConfig.getField("need_show_snackbar").asBoolean().setValue(oldSnackbarConfig.getNeedShowSnackbar());
                snackbarConfig.getField("need_show_snackbar").setHasValue(newSnackbarConfig.hasNeedShowSnackbar());
                snackbarConfig.getField("text_for_snackbar").asString().setValue(oldSnackbarConfig.getTextForSnackbar());
                snackbarConfig.getField("text_for_snackbar").setHasValue(newSnackbarConfig.hasTextForSnackbar());
            }
        }
        {
            // This section has three leaves, one boolean enabled and two string ids, each written
            // as a value from oldPrebid and a flag from newPrebid. The section's own flag comes
            // from newConfigConfig.
            StrictObjectField prebidField = configField.getField("prebid").asStrictObject();
            DTOConfiguration.Config.Prebid oldPrebid = oldConfigConfig.getPrebid();
            DTOConfiguration.Config.Prebid newPrebid = newConfigConfig.getPrebid();
            prebidField.setHasValue(newConfigConfig.hasPrebid());
            prebidField.getField("enabled").asBoolean().setValue(oldPrebid.getEnabled());
            prebidField.getField("enabled").setHasValue(newPrebid.hasEnabled());
            // Both ids take the string view, so they are stored as text with no numeric conversion
            // here.
            prebidField.getField("banner_config_id").asString().setValue(oldPrebid.getBannerConfigId());
            prebidField.getField("banner_config_id").setHasValue(newPrebid.hasBannerConfigId());
            prebidField.getField("interstitial_config_id").asString().setValue(oldPrebid.getInterstitialConfigId());
            prebidField.getField("interstitial_config_id").setHasValue(newPrebid.hasInterstitialConfigId());
        }
        // Writing returns to the configField level after the block; scalars directly under config
        // take their values from oldConfigConfig and their flags from newConfigConfig.
        configField.getField("ok_http_network_service_enabled").asBoolean().setValue(oldConfigConfig.getOkHttpNetworkServiceEnabled());
        configField.getField("ok_http_network_service_enabled").setHasValue(newConfigConfig.hasOkHttpNetworkServiceEnabled());
        configField.getField("leeloo_design_promo").asBoolean().setValue(oldConfigConfig.getLeelooDesignPromo());
        configField.getField("leeloo_design_promo").setHasValue(newConfigConfig.hasLeelooDesignPromo());
        // This key takes the long view, so the old getter's number is stored as a long. Other
        // numeric keys directly under config, such as connection_sampling_period_seconds, take the
        // int view instead; the view is picked per key.
        configField.getField("ok_http_ping_interval").asLong().setValue(oldConfigConfig.getOkHttpPingInterval());
        configField.getField("ok_http_ping_interval").setHasValue(newConfigConfig.hasOkHttpPingInterval());
        // A run of boolean keys directly under config follows; each pair writes the old boolean
        // and then the new has* flag, with no key depending on another.
        configField.getField("request_duration_analytics_enabled").asBoolean().setValue(oldConfigConfig.getRequestDurationAnalyticsEnabled());
        configField.getField("request_duration_analytics_enabled").setHasValue(newConfigConfig.hasRequestDurationAnalyticsEnabled());
        configField.getField("crashlytics_enabled").asBoolean().setValue(oldConfigConfig.getCrashlyticsEnabled());
        configField.getField("crashlytics_enabled").setHasValue(newConfigConfig.hasCrashlyticsEnabled());
        configField.getField("batch_prefetch_enabled").asBoolean().setValue(oldConfigConfig.getBatchPrefetchEnabled());
        configField.getField("batch_prefetch_enabled").setHasValue(newConfigConfig.hasBatchPrefetchEnabled());
        configField.getField("enable_system_useragent_update").asBoolean().setValue(oldConfigConfig.getEnableSystemUseragentUpdate());
        configField.getField("enable_system_useragent_update").setHasValue(newConfigConfig.hasEnableSystemUseragentUpdate());
        configField.getField("move_push_processing_enabled").asBoolean().setValue(oldConfigConfig.getMovePushProcessingEnabled());
        configField.getField("move_push_processing_enabled").setHasValue(newConfigConfig.hasMovePushProcessingEnabled());
        {
            // The DTO type here is ClickerConfig while the key and the getter name use clicker;
            // the getter on Config follows the key name, not the type name.
            StrictObjectField clickerField = configField.getField("clicker").asStrictObject();
            DTOConfiguration.Config.ClickerConfig oldClickerConfig = oldConfigConfig.getClicker();
            DTOConfiguration.Config.ClickerConfig newClickerConfig = newConfigConfig.getClicker();
            // The section's flag comes from newConfigConfig.hasClicker(); the three leaf flags
            // after it come from newClickerConfig.
            clickerField.setHasValue(newConfigConfig.hasClicker());
            clickerField.getField("enabled").asBoolean().setValue(oldClickerConfig.getEnabled());
            clickerField.getField("enabled").setHasValue(newClickerConfig.hasEnabled());
            // link_url and api_url take the string view, so their text is copied as the old DTO
            // holds it, without parsing.
            clickerField.getField("link_url").asString().setValue(oldClickerConfig.getLinkUrl());
            clickerField.getField("link_url").setHasValue(newClickerConfig.hasLinkUrl());
            clickerField.getField("api_url").asString().setValue(oldClickerConfig.getApiUrl());
            clickerField.getField("api_url").setHasValue(newClickerConfig.hasApiUrl());
        }
        {
            // restore_auth_flow mixes boolean and int leaves; minimum_delay and max_show_limit
            // take the int view. Example: an old minimum_delay of 30 with
            // newRestoreAuthFlowConfig.hasMinimumDelay() false leaves 30 stored but flagged
            // absent.
            StrictObjectField restoreAuthFlow = configField.getField("restore_auth_flow").asStrictObject();
            DTOConfiguration.Config.RestoreAuthFlowConfig oldRestoreAuthFlowConfig = oldConfigConfig.getRestoreAuthFlow();
            DTOConfiguration.Config.RestoreAuthFlowConfig newRestoreAuthFlowConfig = newConfigConfig.getRestoreAuthFlow();
            // The section flag comes from the parent new object; each of the four leaf flags below
            // comes from newRestoreAuthFlowConfig.
            restoreAuthFlow.setHasValue(newConfigConfig.hasRestoreAuthFlow());
            restoreAuthFlow.getField("enabled").asBoolean().setValue(oldRestoreAuthFlowConfig.getEnabled());
            restoreAuthFlow.getField("enabled").setHasValue(newRestoreAuthFlowConfig.hasEnabled());
            restoreAuthFlow.getField("minimum_delay").asInt().setValue(oldRestoreAuthFlowConfig.getMinimumDelay());
            restoreAuthFlow.getField("minimum_delay").setHasValue(newRestoreAuthFlowConfig.hasMinimumDelay());
            restoreAuthFlow.getField("force_service_chooser").asBoolean().setValue(oldRestoreAuthFlowConfig.getForceServiceChooser());
            restoreAuthFlow.getField("force_service_chooser").setHasValue(newRestoreAuthFlowConfig.hasForceServiceChooser());
            restoreAuthFlow.getField("max_show_limit").asInt().setValue(oldRestoreAuthFlowConfig.getMaxShowLimit());
            restoreAuthFlow.getField("max_show_limit").setHasValue(newRestoreAuthFlowConfig.hasMaxShowLimit());
        }
        // Three flat keys directly under config come next: one boolean and two strings, each
        // written value first and flag second.
        configField.getField("beta_channel_enabled").asBoolean().setValue(oldConfigConfig.getBetaChannelEnabled());
        configField.getField("beta_channel_enabled").setHasValue(newConfigConfig.hasBetaChannelEnabled());
        configField.getField("gibdd_plate_skin").asString().setValue(oldConfigConfig.getGibddPlateSkin());
        configField.getField("gibdd_plate_skin").setHasValue(newConfigConfig.hasGibddPlateSkin());
        configField.getField("gibdd_plate_check_fines_url").asString().setValue(oldConfigConfig.getGibddPlateCheckFinesUrl());
        configField.getField("gibdd_plate_check_fines_url").setHasValue(newConfigConfig.hasGibddPlateCheckFinesUrl());
        {
            // Four leaves mix boolean, int and string views; map_zoom is the only int among them.
            // Example: an old map_zoom of 15 with newMailsListPaymentPlates.hasMapZoom() true is
            // stored as 15 and flagged present.
            StrictObjectField mailsListPaymentPlates = configField.getField("mails_list_payment_plates").asStrictObject();
            DTOConfiguration.Config.MailsListPaymentPlates oldMailsListPaymentPlates = oldConfigConfig.getMailsListPaymentPlates();
            DTOConfiguration.Config.MailsListPaymentPlates newMailsListPaymentPlates = newConfigConfig.getMailsListPaymentPlates();
            // The section's flag comes from newConfigConfig; the leaf flags below come from
            // newMailsListPaymentPlates.
            mailsListPaymentPlates.setHasValue(newConfigConfig.hasMailsListPaymentPlates());
            mailsListPaymentPlates.getField("preview_image_enabled").asBoolean().setValue(oldMailsListPaymentPlates.getPreviewImageEnabled());
            mailsListPaymentPlates.getField("preview_image_enabled").setHasValue(newMailsListPaymentPlates.hasPreviewImageEnabled());
            mailsListPaymentPlates.getField("map_enabled").asBoolean().setValue(oldMailsListPaymentPlates.getMapEnabled());
            mailsListPaymentPlates.getField("map_enabled").setHasValue(newMailsListPaymentPlates.hasMapEnabled());
            mailsListPaymentPlates.getField("map_zoom").asInt().setValue(oldMailsListPaymentPlates.getMapZoom());
            mailsListPaymentPlates.getField("map_zoom").setHasValue(newMailsListPaymentPlates.hasMapZoom());
            mailsListPaymentPlates.getField("map_url").asString().setValue(oldMailsListPaymentPlates.getMapUrl());
            mailsListPaymentPlates.getField("map_url").setHasValue(newMailsListPaymentPlates.hasMapUrl());
        }
        // jsonname is a single string key directly under config, written with the usual
        // value-from-old, flag-from-new pair.
        configField.getField("jsonname").asString().setValue(oldConfigConfig.getJsonname());
        configField.getField("jsonname").setHasValue(newConfigConfig.hasJsonname());
        {
            // trusted_urls is the first map-backed section under config. Its children are named by
            // the old map's keys, each holding a string value.
            FreeObjectField trustedUrls = configField.getField("trusted_urls").asFreeObject();
            // This must stay above the loop, because the loop reads it for every child.
            trustedUrls.setHasValue(newConfigConfig.hasTrustedUrls());
            // Only the old map is walked, so its keys become child names and its values the
            // children's strings. Example: an old map with keys k1 and k2 and
            // newConfigConfig.hasTrustedUrls() false gives two string children, both flagged
            // absent.
            for (Map.Entry<String, String> entry : oldConfigConfig.getTrustedUrls().entrySet()) {
                // addField creates the child by key; the line after the comment below fetches it
                // again by the same key to set its flag.
                trustedUrls.addField(entry.getKey()).asString().setValue(entry.getValue());
                // Child presence equals the parent presence set above the loop.
                trustedUrls.getField(entry.getKey()).setHasValue(trustedUrls.hasValue());
            }
        }
        // This boolean sits directly under config after the trusted_urls block and follows the
        // usual value-then-flag pair.
        configField.getField("trusted_urls_loading_view_enabled").asBoolean().setValue(oldConfigConfig.getTrustedUrlsLoadingViewEnabled());
        configField.getField("trusted_urls_loading_view_enabled").setHasValue(newConfigConfig.hasTrustedUrlsLoadingViewEnabled());
        {
            // internal_api_urls_handlers is a free object with the same pattern as trusted_urls.
            FreeObjectField internalApiUrlsHandlers = configField.getField("internal_api_urls_handlers").asFreeObject();
            // This is set before the loop, since the loop copies it into each child.
            internalApiUrlsHandlers.setHasValue(newConfigConfig.hasInternalApiUrlsHandlers());
            // Same loop shape as trusted_urls: one string child per old map entry, and no child
            // for a key found only in the new map. An empty old map adds no children.
            for (Map.Entry<String, String> entry : oldConfigConfig.getInternalApiUrlsHandlers().entrySet()) {
                // addField creates the child under the old key, and asString().setValue stores
                // that entry's string in it.
                internalApiUrlsHandlers.addField(entry.getKey()).asString().setValue(entry.getValue());
                // The child's flag is the parent's flag read back through hasValue(), which was
                // set above the loop from newConfigConfig.hasInternalApiUrlsHandlers(). Each child
                // therefore carries the same flag as the map it belongs to.
                internalApiUrlsHandlers.getField(entry.getKey()).setHasValue(internalApiUrlsHandlers.hasValue());
            }
        }
        {
            // Six leaves: two booleans, one string, two ints and one long. send_delay takes the
            // long view while retry_delay takes the int view, so the two delays are stored with
            // different numeric types.
            StrictObjectField notificationSmartReplies = configField.getField("notification_smart_replies").asStrictObject();
            DTOConfiguration.Config.NotificationSmartReplies oldNotificationSmartReplies = oldConfigConfig.getNotificationSmartReplies();
            DTOConfiguration.Config.NotificationSmartReplies newNotificationSmartReplies = newConfigConfig.getNotificationSmartReplies();
            // The section flag comes from newConfigConfig.hasNotificationSmartReplies(); the six
            // leaf flags come from newNotificationSmartReplies.
            notificationSmartReplies.setHasValue(newConfigConfig.hasNotificationSmartReplies());
            notificationSmartReplies.getField("enabled").asBoolean().setValue(oldNotificationSmartReplies.getEnabled());
            notificationSmartReplies.getField("enabled").setHasValue(newNotificationSmartReplies.hasEnabled());
            notificationSmartReplies.getField("mark_read_enabled").asBoolean().setValue(oldNotificationSmartReplies.getMarkReadEnabled());
            notificationSmartReplies.getField("mark_read_enabled").setHasValue(newNotificationSmartReplies.hasMarkReadEnabled());
            notificationSmartReplies.getField("action_on_select").asString().setValue(oldNotificationSmartReplies.getActionOnSelect());
            notificationSmartReplies.getField("action_on_select").setHasValue(newNotificationSmartReplies.hasActionOnSelect());
            // retries_amount_limit and retry_delay are copied as the ints the old getters return;
            // nothing here checks their range.
            notificationSmartReplies.getField("retries_amount_limit").asInt().setValue(oldNotificationSmartReplies.getRetriesAmountLimit());
            notificationSmartReplies.getField("retries_amount_limit").setHasValue(newNotificationSmartReplies.hasRetriesAmountLimit());
            notificationSmartReplies.getField("retry_delay").asInt().setValue(oldNotificationSmartReplies.getRetryDelay());
            notificationSmartReplies.getField("retry_delay").setHasValue(newNotificationSmartReplies.hasRetryDelay());
            notificationSmartReplies.getField("send_delay").asLong().setValue(oldNotificationSmartReplies.getSendDelay());
            notificationSmartReplies.getField("send_delay").setHasValue(newNotificationSmartReplies.hasSendDelay());
        }
        {
            // auth_flow nests three strict objects, two_step_auth, smartlock and account_manager,
            // around its own scalars; each inner block reads from oldAuthFlow and newAuthFlow
            // rather than from the config level.
            StrictObjectField authFlow = configField.getField("auth_flow").asStrictObject();
            DTOConfiguration.Config.AuthFlow oldAuthFlow = oldConfigConfig.getAuthFlow();
            DTOConfiguration.Config.AuthFlow newAuthFlow = newConfigConfig.getAuthFlow();
            // The auth_flow flag comes from newConfigConfig; the nested objects' flags come from
            // newAuthFlow, and their leaves' flags from the nested new objects.
            authFlow.setHasValue(newConfigConfig.hasAuthFlow());
            {
                // The two_step_auth values come from oldTwoStepAuth and its flags from
                // newTwoStepAuth.
                StrictObjectField twoStepAuth = authFlow.getField("two_step_auth").asStrictObject();
                // The nested DTOs are taken from the auth_flow objects, so the depth in the DTO
                // matches the depth in the settings tree.
                DTOConfiguration.Config.AuthFlow.TwoStepAuth oldTwoStepAuth = oldAuthFlow.getTwoStepAuth();
                DTOConfiguration.Config.AuthFlow.TwoStepAuth newTwoStepAuth = newAuthFlow.getTwoStepAuth();
                // The nested object's flag is read one level up, from
                // newAuthFlow.hasTwoStepAuth(), while its leaves' flags below come from
                // newTwoStepAuth.
                twoStepAuth.setHasValue(newAuthFlow.hasTwoStepAuth());
                twoStepAuth.getField("skip_domain_chooser").asBoolean().setValue(oldTwoStepAuth.getSkipDomainChooser());
                twoStepAuth.getField("skip_domain_chooser").setHasValue(newTwoStepAuth.hasSkipDomainChooser());
                twoStepAuth.getField("enabled").asBoolean().setValue(oldTwoStepAuth.getEnabled());
                twoStepAuth.getField("enabled").setHasValue(newTwoStepAuth.hasEnabled());
                // enter_btn_position takes the string view, so the position is stored as text,
                // with no mapping to any enum here.
                twoStepAuth.getField("enter_btn_position").asString().setValue(oldTwoStepAuth.getEnterBtnPosition());
                twoStepAuth.getField("enter_btn_position").setHasValue(newTwoStepAuth.hasEnterBtnPosition());
                twoStepAuth.getField("immediate_code_auth_enabled").asBoolean().setValue(oldTwoStepAuth.getImmediateCodeAuthEnabled());
                twoStepAuth.getField("immediate_code_auth_enabled").setHasValue(newTwoStepAuth.hasImmediateCodeAuthEnabled());
                // This code_auth_enabled lives inside two_step_auth. It is a different field from
                // auth_flow's own code_auth_enabled below.
                twoStepAuth.getField("code_auth_enabled").asBoolean().setValue(oldTwoStepAuth.getCodeAuthEnabled());
                // This flag reads newTwoStepAuth.hasCodeAuthEnabled(), not newAuthFlow's, so the
                // two code_auth_enabled keys can carry different presence.
                twoStepAuth.getField("code_auth_enabled").setHasValue(newTwoStepAuth.hasCodeAuthEnabled());
                // immediate_code_auth_url is a string leaf of two_step_auth; it is separate from
                // code_auth_url, which sits directly under auth_flow below.
                twoStepAuth.getField("immediate_code_auth_url").asString().setValue(oldTwoStepAuth.getImmediateCodeAuthUrl());
                twoStepAuth.getField("immediate_code_auth_url").setHasValue(newTwoStepAuth.hasImmediateCodeAuthUrl());
                twoStepAuth.getField("use_provider_info").asBoolean().setValue(oldTwoStepAuth.getUseProviderInfo());
                twoStepAuth.getField("use_provider_info").setHasValue(newTwoStepAuth.hasUseProviderInfo());
            }
            // After the nested block, writing returns to the auth_flow level; these scalars read
            // values from oldAuthFlow and flags from newAuthFlow.
            authFlow.getField("email_services_locale_independent_enabled").asBoolean().setValue(oldAuthFlow.getEmailServicesLocaleIndependentEnabled());
            authFlow.getField("email_services_locale_independent_enabled").setHasValue(newAuthFlow.hasEmailServicesLocaleIndependentEnabled());
            // This is auth_flow's own code_auth_enabled, filled from
            // oldAuthFlow.getCodeAuthEnabled(); the inner one under two_step_auth was filled from
            // oldTwoStepAuth.
            authFlow.getField("code_auth_enabled").asBoolean().setValue(oldAuthFlow.getCodeAuthEnabled());
            authFlow.getField("code_auth_enabled").setHasValue(newAuthFlow.hasCodeAuthEnabled());
            authFlow.getField("code_auth_url").asString().setValue(oldAuthFlow.getCodeAuthUrl());
            authFlow.getField("code_auth_url").setHasValue(newAuthFlow.hasCodeAuthUrl());
            authFlow.getField("oauth_enabled").asBoolean().setValue(oldAuthFlow.getOauthEnabled());
            authFlow.getField("oauth_enabled").setHasValue(newAuthFlow.hasOauthEnabled());
            authFlow.getField("refresh_token_update_allowed").asBoolean().setValue(oldAuthFlow.getRefreshTokenUpdateAllowed());
            authFlow.getField("refresh_token_update_allowed").setHasValue(newAuthFlow.hasRefreshTokenUpdateAllowed());
            // Both suppress keys take the string view, not the boolean view, so their values are
            // stored as text.
            authFlow.getField("new_logins_suppress_oauth").asString().setValue(oldAuthFlow.getNewLoginsSuppressOauth());
            authFlow.getField("new_logins_suppress_oauth").setHasValue(newAuthFlow.hasNewLoginsSuppressOauth());
            authFlow.getField("existing_logins_suppress_oauth").asString().setValue(oldAuthFlow.getExistingLoginsSuppressOauth());
            authFlow.getField("existing_logins_suppress_oauth").setHasValue(newAuthFlow.hasExistingLoginsSuppressOauth());
            {
                // This object has a single enable leaf; its value comes from oldSmartlock.
                StrictObjectField smartlock = authFlow.getField("smartlock").asStrictObject();
                DTOConfiguration.Config.AuthFlow.Smartlock oldSmartlock = oldAuthFlow.getSmartlock();
                DTOConfiguration.Config.AuthFlow.Smartlock newSmartlock = newAuthFlow.getSmartlock();
                // The object's flag comes from newAuthFlow.hasSmartlock(), one level above the
                // leaf flag.
                smartlock.setHasValue(newAuthFlow.hasSmartlock());
                // Here the value comes from oldSmartlock and the flag from newSmartlock.
                smartlock.getField("enable").asBoolean().setValue(oldSmartlock.getEnable());
                smartlock.getField("enable").setHasValue(newSmartlock.hasEnable());
            }
            {
                // account_manager has the same single enable leaf as the block above, with its own
                // DTO type; its flag comes from newAuthFlow and its leaf flag from
                // newAccountManager.
                StrictObjectField accountManager = authFlow.getField("account_manager").asStrictObject();
                DTOConfiguration.Config.AuthFlow.AccountManager oldAccountManager = oldAuthFlow.getAccountManager();
                DTOConfiguration.Config.AuthFlow.AccountManager newAccountManager = newAuthFlow.getAccountManager();
                accountManager.setHasValue(newAuthFlow.hasAccountManager());
                accountManager.getField("enable").asBoolean().setValue(oldAccountManager.getEnable());
                accountManager.getField("enable").setHasValue(newAccountManager.hasEnable());
            }
        }
        {
            // promo gets only its own flag. No old promo object is read and none of promo's
            // children are written, so they keep whatever values and flags they had before this
            // call.
            StrictObjectField promo = configField.getField("promo").asStrictObject();
            promo.setHasValue(newConfigConfig.hasPromo());
        }
        {
            // resources has one boolean leaf, overridden; the section flag comes from
            // newConfigConfig and the leaf flag from newResources.
            StrictObjectField resources = configField.getField("resources").asStrictObject();
            DTOConfiguration.Config.Resources oldResources = oldConfigConfig.getResources();
            DTOConfiguration.Config.Resources newResources = newConfigConfig.getResources();
            resources.setHasValue(newConfigConfig.hasResources());
            resources.getField("overridden").asBoolean().setValue(oldResources.getOverridden());
            resources.getField("overridden").setHasValue(newResources.hasOverridden());
        }
        // A long run of flat keys directly under config follows, each a value from oldConfigConfig
        // and a flag from newConfigConfig; only the view (boolean, string or int) changes from key
        // to key.
        configField.getField("use_common_mail_list").asBoolean().setValue(oldConfigConfig.getUseCommonMailList());
        configField.getField("use_common_mail_list").setHasValue(newConfigConfig.hasUseCommonMailList());
        configField.getField("use_reference_table").asBoolean().setValue(oldConfigConfig.getUseReferenceTable());
        configField.getField("use_reference_table").setHasValue(newConfigConfig.hasUseReferenceTable());
        configField.getField("is_using_js_calculated_height").asBoolean().setValue(oldConfigConfig.getIsUsingJsCalculatedHeight());
        configField.getField("is_using_js_calculated_height").setHasValue(newConfigConfig.hasIsUsingJsCalculatedHeight());
        // The URL keys in this run take the string view, and the text is copied exactly as the old
        // getter returns it.
        configField.getField("restore_access_url").asString().setValue(oldConfigConfig.getRestoreAccessUrl());
        configField.getField("restore_access_url").setHasValue(newConfigConfig.hasRestoreAccessUrl());
        configField.getField("cleanmaster_url").asString().setValue(oldConfigConfig.getCleanmasterUrl());
        configField.getField("cleanmaster_url").setHasValue(newConfigConfig.hasCleanmasterUrl());
        configField.getField("calendar_url").asString().setValue(oldConfigConfig.getCalendarUrl());
        configField.getField("calendar_url").setHasValue(newConfigConfig.hasCalendarUrl());
        configField.getField("online_bonus_url").asString().setValue(oldConfigConfig.getOnlineBonusUrl());
        configField.getField("online_bonus_url").setHasValue(newConfigConfig.hasOnlineBonusUrl());
        configField.getField("payment_center_url").asString().setValue(oldConfigConfig.getPaymentCenterUrl());
        configField.getField("payment_center_url").setHasValue(newConfigConfig.hasPaymentCenterUrl());
        configField.getField("eula_url").asString().setValue(oldConfigConfig.getEulaUrl());
        configField.getField("eula_url").setHasValue(newConfigConfig.hasEulaUrl());
        // use_new_eula_strings is a boolean, unlike the string eula_url just above; the two are
        // written and flagged separately.
        configField.getField("use_new_eula_strings").asBoolean().setValue(oldConfigConfig.getUseNewEulaStrings());
        configField.getField("use_new_eula_strings").setHasValue(newConfigConfig.hasUseNewEulaStrings());
        configField.getField("allow_registrations_without_phone").asBoolean().setValue(oldConfigConfig.getAllowRegistrationsWithoutPhone());
        configField.getField("allow_registrations_without_phone").setHasValue(newConfigConfig.hasAllowRegistrationsWithoutPhone());
        // Each boolean here is independent: setting one key's flag does not touch any neighbour's,
        // so the keys can be reordered within this run without changing the result.
        configField.getField("light_mode").asBoolean().setValue(oldConfigConfig.getLightMode());
        configField.getField("light_mode").setHasValue(newConfigConfig.hasLightMode());
        configField.getField("disable_service_worker").asBoolean().setValue(oldConfigConfig.getDisableServiceWorker());
        configField.getField("disable_service_worker").setHasValue(newConfigConfig.hasDisableServiceWorker());
        configField.getField("unsubscribe_enabled").asBoolean().setValue(oldConfigConfig.getUnsubscribeEnabled());
        configField.getField("unsubscribe_enabled").setHasValue(newConfigConfig.hasUnsubscribeEnabled());
        // security_settings_domains takes one string value, not a map, so it is written as a
        // scalar and adds no children.
        configField.getField("security_settings_url").asString().setValue(oldConfigConfig.getSecuritySettingsUrl());
        configField.getField("security_settings_url").setHasValue(newConfigConfig.hasSecuritySettingsUrl());
        configField.getField("security_settings_domains").asString().setValue(oldConfigConfig.getSecuritySettingsDomains());
        configField.getField("security_settings_domains").setHasValue(newConfigConfig.hasSecuritySettingsDomains());
        configField.getField("show_remove_dialog_in_mail_view").asBoolean().setValue(oldConfigConfig.getShowRemoveDialogInMailView());
        configField.getField("show_remove_dialog_in_mail_view").setHasValue(newConfigConfig.hasShowRemoveDialogInMailView());
        configField.getField("counter_badge_enabled").asBoolean().setValue(oldConfigConfig.getCounterBadgeEnabled());
        configField.getField("counter_badge_enabled").setHasValue(newConfigConfig.hasCounterBadgeEnabled());
        configField.getField("sanitize_html_enabled").asBoolean().setValue(oldConfigConfig.getSanitizeHtmlEnabled());
        configField.getField("sanitize_html_enabled").setHasValue(newConfigConfig.hasSanitizeHtmlEnabled());
        configField.getField("check_facebook_installed").asBoolean().setValue(oldConfigConfig.getCheckFacebookInstalled());
        configField.getField("check_facebook_installed").setHasValue(newConfigConfig.hasCheckFacebookInstalled());
        configField.getField("data_attributes_extraction_enabled").asBoolean().setValue(oldConfigConfig.getDataAttributesExtractionEnabled());
        configField.getField("data_attributes_extraction_enabled").setHasValue(newConfigConfig.hasDataAttributesExtractionEnabled());
        configField.getField("add_contact_footer_enabled").asBoolean().setValue(oldConfigConfig.getAddContactFooterEnabled());
        configField.getField("add_contact_footer_enabled").setHasValue(newConfigConfig.hasAddContactFooterEnabled());
        configField.getField("read_push_button_show").asBoolean().setValue(oldConfigConfig.getReadPushButtonShow());
        configField.getField("read_push_button_show").setHasValue(newConfigConfig.hasReadPushButtonShow());
        configField.getField("push_action_icon_allowed").asBoolean().setValue(oldConfigConfig.getPushActionIconAllowed());
        configField.getField("push_action_icon_allowed").setHasValue(newConfigConfig.hasPushActionIconAllowed());
        configField.getField("libverify_enabled").asBoolean().setValue(oldConfigConfig.getLibverifyEnabled());
        configField.getField("libverify_enabled").setHasValue(newConfigConfig.hasLibverifyEnabled());
        configField.getField("recaptcha_enabled").asBoolean().setValue(oldConfigConfig.getRecaptchaEnabled());
        configField.getField("recaptcha_enabled").setHasValue(newConfigConfig.hasRecaptchaEnabled());
        configField.getField("msg_body_ad_block_enabled").asBoolean().setValue(oldConfigConfig.getMsgBodyAdBlockEnabled());
        configField.getField("msg_body_ad_block_enabled").setHasValue(newConfigConfig.hasMsgBodyAdBlockEnabled());
        // connection_sampling_period_seconds takes the int view, so the period is stored as the
        // int the old getter returns; no unit conversion happens here.
        configField.getField("connection_sampling_period_seconds").asInt().setValue(oldConfigConfig.getConnectionSamplingPeriodSeconds());
        configField.getField("connection_sampling_period_seconds").setHasValue(newConfigConfig.hasConnectionSamplingPeriodSeconds());
        // The remaining booleans in this run follow the same pair as the ones above.
        configField.getField("logs_in_crash_report_enabled").asBoolean().setValue(oldConfigConfig.getLogsInCrashReportEnabled());
        configField.getField("logs_in_crash_report_enabled").setHasValue(newConfigConfig.hasLogsInCrashReportEnabled());
        configField.getField("user_data_refresh_enabled").asBoolean().setValue(oldConfigConfig.getUserDataRefreshEnabled());
        configField.getField("user_data_refresh_enabled").setHasValue(newConfigConfig.hasUserDataRefreshEnabled());
        configField.getField("submit_form_enabled").asBoolean().setValue(oldConfigConfig.getSubmitFormEnabled());
        configField.getField("submit_form_enabled").setHasValue(newConfigConfig.hasSubmitFormEnabled());
        configField.getField("safety_verification_enabled").asBoolean().setValue(oldConfigConfig.getSafetyVerificationEnabled());
        configField.getField("safety_verification_enabled").setHasValue(newConfigConfig.hasSafetyVerificationEnabled());
        {
            // change_category has one boolean leaf, allow_filter_creation; the section flag comes
            // from newConfigConfig and the leaf flag from newChangeCategoryConfig.
            StrictObjectField changeCategory = configField.getField("change_category").asStrictObject();
            DTOConfiguration.Config.ChangeCategoryConfig oldChangeCategoryConfig = oldConfigConfig.getChangeCategory();
            DTOConfiguration.Config.ChangeCategoryConfig newChangeCategoryConfig = newConfigConfig.getChangeCategory();
            changeCategory.setHasValue(newConfigConfig.hasChangeCategory());
            changeCategory.getField("allow_filter_creation").asBoolean().setValue(oldChangeCategoryConfig.getAllowFilterCreation());
            changeCategory.getField("allow_filter_creation").setHasValue(newChangeCategoryConfig.hasAllowFilterCreation());
        }
        {
            // schedule mixes three views: boolean schedule_send, string default_tab and int delay,
            // each written value first and flag second.
            StrictObjectField schedule = configField.getField("schedule").asStrictObject();
            DTOConfiguration.Config.ScheduleSendConfig oldScheduleSendConfig = oldConfigConfig.getSchedule();
            DTOConfiguration.Config.ScheduleSendConfig newScheduleSendConfig = newConfigConfig.getSchedule();
            schedule.setHasValue(newConfigConfig.hasSchedule());
            schedule.getField("schedule_send").asBoolean().setValue(oldScheduleSendConfig.getScheduleSend());
            schedule.getField("schedule_send").setHasValue(newScheduleSendConfig.hasScheduleSend());
            schedule.getField("default_tab").asString().setValue(oldScheduleSendConfig.getDefaultTab());
            schedule.getField("default_tab").setHasValue(newScheduleSendConfig.hasDefaultTab());
            // delay is copied as the int the old getter returns. Example: an old delay of 5 with
            // newScheduleSendConfig.hasDelay() false leaves 5 stored and flagged absent.
            schedule.getField("delay").asInt().setValue(oldScheduleSendConfig.getDelay());
            schedule.getField("delay").setHasValue(newScheduleSendConfig.hasDelay());
        }
        {
            // All six app_sync leaves take the int view. Example: an old mail_check of 2 with
            // newAppSyncConfig.hasMailCheck() true is stored as 2 and flagged present.
            StrictObjectField appSync = configField.getField("app_sync").asStrictObject();
            DTOConfiguration.Config.AppSyncConfig oldAppSyncConfig = oldConfigConfig.getAppSync();
            DTOConfiguration.Config.AppSyncConfig newAppSyncConfig = newConfigConfig.getAppSync();
            // The section flag comes from newConfigConfig.hasAppSync(); each leaf flag below comes
            // from newAppSyncConfig.
            appSync.setHasValue(newConfigConfig.hasAppSync());
            appSync.getField("meta_thread_option").asInt().setValue(oldAppSyncConfig.getMetaThreadOption());
            appSync.getField("meta_thread_option").setHasValue(newAppSyncConfig.hasMetaThreadOption());
            appSync.getField("mail_check").asInt().setValue(oldAppSyncConfig.getMailCheck());
            appSync.getField("mail_check").setHasValue(newAppSyncConfig.hasMailCheck());
            appSync.getField("helpers").asInt().setValue(oldAppSyncConfig.getHelpers());
            appSync.getField("helpers").setHasValue(newAppSyncConfig.hasHelpers());
            appSync.getField("security").asInt().setValue(oldAppSyncConfig.getSecurity());
            appSync.getField("security").setHasValue(newAppSyncConfig.hasSecurity());
            appSync.getField("filters").asInt().setValue(oldAppSyncConfig.getFilters());
            appSync.getField("filters").setHasValue(newAppSyncConfig.hasFilters());
            appSync.getField("aliases").asInt().setValue(oldAppSyncConfig.getAliases());
            appSync.getField("aliases").setHasValue(newAppSyncConfig.hasAliases());
        }
        // Another run of flat keys directly under config follows, mostly booleans with a few
        // string and int keys; each is a value from the old Config and a flag from the new one.
        configField.getField("shrink_enabled").asBoolean().setValue(oldConfigConfig.getShrinkEnabled());
        configField.getField("shrink_enabled").setHasValue(newConfigConfig.hasShrinkEnabled());
        configField.getField("real_select_all_enabled").asBoolean().setValue(oldConfigConfig.getRealSelectAllEnabled());
        configField.getField("real_select_all_enabled").setHasValue(newConfigConfig.hasRealSelectAllEnabled());
        configField.getField("real_select_all_enabled_in_trash").asBoolean().setValue(oldConfigConfig.getRealSelectAllEnabledInTrash());
        configField.getField("real_select_all_enabled_in_trash").setHasValue(newConfigConfig.hasRealSelectAllEnabledInTrash());
        // The minimum-version key takes the string view, so the version text is stored without any
        // numeric parsing here.
        configField.getField("min_supported_sbrowser_version").asString().setValue(oldConfigConfig.getMinSupportedSbrowserVersion());
        configField.getField("min_supported_sbrowser_version").setHasValue(newConfigConfig.hasMinSupportedSbrowserVersion());
        configField.getField("unified_attach_download_enabled").asBoolean().setValue(oldConfigConfig.getUnifiedAttachDownloadEnabled());
        configField.getField("unified_attach_download_enabled").setHasValue(newConfigConfig.hasUnifiedAttachDownloadEnabled());
        configField.getField("personal_data_processing_denial_visible").asBoolean().setValue(oldConfigConfig.getPersonalDataProcessingDenialVisible());
        configField.getField("personal_data_processing_denial_visible").setHasValue(newConfigConfig.hasPersonalDataProcessingDenialVisible());
        configField.getField("cloud_upload_enabled").asBoolean().setValue(oldConfigConfig.getCloudUploadEnabled());
        configField.getField("cloud_upload_enabled").setHasValue(newConfigConfig.hasCloudUploadEnabled());
        // dkim_warning and default_dkim_more_url are both strings, written and flagged
        // independently.
        configField.getField("dkim_warning").asString().setValue(oldConfigConfig.getDkimWarning());
        configField.getField("dkim_warning").setHasValue(newConfigConfig.hasDkimWarning());
        configField.getField("default_dkim_more_url").asString().setValue(oldConfigConfig.getDefaultDkimMoreUrl());
        configField.getField("default_dkim_more_url").setHasValue(newConfigConfig.hasDefaultDkimMoreUrl());
        configField.getField("smart_reply_enabled").asBoolean().setValue(oldConfigConfig.getSmartReplyEnabled());
        configField.getField("smart_reply_enabled").setHasValue(newConfigConfig.hasSmartReplyEnabled());
        configField.getField("backend_quote_enabled").asBoolean().setValue(oldConfigConfig.getBackendQuoteEnabled());
        configField.getField("backend_quote_enabled").setHasValue(newConfigConfig.hasBackendQuoteEnabled());
        // The int view stores the old getter's threshold number unchanged.
        configField.getField("server_quotation_trashold").asInt().setValue(oldConfigConfig.getServerQuotationTrashold());
        configField.getField("server_quotation_trashold").setHasValue(newConfigConfig.hasServerQuotationTrashold());
        // drawer_scroll_angle also takes the int view; the number is copied as is, without any
        // range check here.
        configField.getField("drawer_scroll_angle").asInt().setValue(oldConfigConfig.getDrawerScrollAngle());
        configField.getField("drawer_scroll_angle").setHasValue(newConfigConfig.hasDrawerScrollAngle());
        configField.getField("firebase_performance_enabled").asBoolean().setValue(oldConfigConfig.getFirebasePerformanceEnabled());
        configField.getField("firebase_performance_enabled").setHasValue(newConfigConfig.hasFirebasePerformanceEnabled());
        configField.getField("auth_type_preference_enabled").asBoolean().setValue(oldConfigConfig.getAuthTypePreferenceEnabled());
        configField.getField("auth_type_preference_enabled").setHasValue(newConfigConfig.hasAuthTypePreferenceEnabled());
        configField.getField("sanitize_cookie_redirect_enabled").asBoolean().setValue(oldConfigConfig.getSanitizeCookieRedirectEnabled());
        configField.getField("sanitize_cookie_redirect_enabled").setHasValue(newConfigConfig.hasSanitizeCookieRedirectEnabled());
        {
            // license_agreement has four string leaves; agreement_date is a string too, so the
            // date text is copied without parsing.
            StrictObjectField licenseAgreement = configField.getField("license_agreement").asStrictObject();
            DTOConfiguration.Config.LicenseAgreement oldLicenseAgreementConfig = oldConfigConfig.getLicenseAgreement();
            DTOConfiguration.Config.LicenseAgreement newLicenseAgreementConfig = newConfigConfig.getLicenseAgreement();
            // The section flag comes from newConfigConfig.hasLicenseAgreement(); each of the four
            // leaf flags comes from newLicenseAgreementConfig.
            licenseAgreement.setHasValue(newConfigConfig.hasLicenseAgreement());
            licenseAgreement.getField("agreement_date").asString().setValue(oldLicenseAgreementConfig.getAgreementDate());
            licenseAgreement.getField("agreement_date").setHasValue(newLicenseAgreementConfig.hasAgreementDate());
            licenseAgreement.getField("privacy_policy_url").asString().setValue(oldLicenseAgreementConfig.getPrivacyPolicyUrl());
            licenseAgreement.getField("privacy_policy_url").setHasValue(newLicenseAgreementConfig.hasPrivacyPolicyUrl());
            licenseAgreement.getField("terms_of_use_url").asString().setValue(oldLicenseAgreementConfig.getTermsOfUseUrl());
            licenseAgreement.getField("terms_of_use_url").setHasValue(newLicenseAgreementConfig.hasTermsOfUseUrl());
            licenseAgreement.getField("changes_high_level_summary_url").asString().setValue(oldLicenseAgreementConfig.getChangesHighLevelSummaryUrl());
            licenseAgreement.getField("changes_high_level_summary_url").setHasValue(newLicenseAgreementConfig.hasChangesHighLevelSummaryUrl());
        }
        // Several numeric keys follow. sending_outdate_period_s takes the long view, while the
        // others in this run take the int view.
        configField.getField("out_date_period").asInt().setValue(oldConfigConfig.getOutDatePeriod());
        configField.getField("out_date_period").setHasValue(newConfigConfig.hasOutDatePeriod());
        configField.getField("glide_cache_size_kb").asInt().setValue(oldConfigConfig.getGlideCacheSizeKb());
        configField.getField("glide_cache_size_kb").setHasValue(newConfigConfig.hasGlideCacheSizeKb());
        // This is the one long in the run; the other period and size keys here take int.
        configField.getField("sending_outdate_period_s").asLong().setValue(oldConfigConfig.getSendingOutdatePeriodS());
        configField.getField("sending_outdate_period_s").setHasValue(newConfigConfig.hasSendingOutdatePeriodS());
        // The three default bandwidth keys are separate int leaves; nothing here relates them or
        // checks their order.
        configField.getField("default_poor_bandwidth").asInt().setValue(oldConfigConfig.getDefaultPoorBandwidth());
        configField.getField("default_poor_bandwidth").setHasValue(newConfigConfig.hasDefaultPoorBandwidth());
        configField.getField("default_moderate_bandwidth").asInt().setValue(oldConfigConfig.getDefaultModerateBandwidth());
        configField.getField("default_moderate_bandwidth").setHasValue(newConfigConfig.hasDefaultModerateBandwidth());
        configField.getField("default_good_bandwidth").asInt().setValue(oldConfigConfig.getDefaultGoodBandwidth());
        configField.getField("default_good_bandwidth").setHasValue(newConfigConfig.hasDefaultGoodBandwidth());
        configField.getField("local_push_polling_period").asInt().setValue(oldConfigConfig.getLocalPushPollingPeriod());
        configField.getField("local_push_polling_period").setHasValue(newConfigConfig.hasLocalPushPollingPeriod());
        // allowed_ads_management takes the string view, so its setting is stored as text.
        configField.getField("allowed_ads_management").asString().setValue(oldConfigConfig.getAllowedAdsManagement());
        configField.getField("allowed_ads_management").setHasValue(newConfigConfig.hasAllowedAdsManagement());
        {
            // This section has seven leaves mixing boolean, string and int views; timeout is the
            // only int among them.
            StrictObjectField ampSettings = configField.getField("amp_settings").asStrictObject();
            DTOConfiguration.Config.AmpConfig oldAmpConfig = oldConfigConfig.getAmpSettings();
            DTOConfiguration.Config.AmpConfig newAmpConfig = newConfigConfig.getAmpSettings();
            // The section flag comes from newConfigConfig.hasAmpSettings(); the leaf flags come
            // from newAmpConfig.
            ampSettings.setHasValue(newConfigConfig.hasAmpSettings());
            ampSettings.getField("enabled").asBoolean().setValue(oldAmpConfig.getEnabled());
            ampSettings.getField("enabled").setHasValue(newAmpConfig.hasEnabled());
            // The source and host keys are strings copied as the old getters return them; none are
            // parsed.
            ampSettings.getField("iframe_src").asString().setValue(oldAmpConfig.getIframeSrc());
            ampSettings.getField("iframe_src").setHasValue(newAmpConfig.hasIframeSrc());
            ampSettings.getField("cdn_host").asString().setValue(oldAmpConfig.getCdnHost());
            ampSettings.getField("cdn_host").setHasValue(newAmpConfig.hasCdnHost());
            ampSettings.getField("proxy_host").asString().setValue(oldAmpConfig.getProxyHost());
            ampSettings.getField("proxy_host").setHasValue(newAmpConfig.hasProxyHost());
            ampSettings.getField("debug").asBoolean().setValue(oldAmpConfig.getDebug());
            ampSettings.getField("debug").setHasValue(newAmpConfig.hasDebug());
            ampSettings.getField("timeout").asInt().setValue(oldAmpConfig.getTimeout());
            ampSettings.getField("timeout").setHasValue(newAmpConfig.hasTimeout());
            ampSettings.getField("viewer_log_tag").asString().setValue(oldAmpConfig.getViewerLogTag());
            ampSettings.getField("viewer_log_tag").setHasValue(newAmpConfig.hasViewerLogTag());
        }
        // Four flat booleans directly under config follow, each a value from the old Config and a
        // flag from the new one.
        configField.getField("webview_mixed_sources_enabled").asBoolean().setValue(oldConfigConfig.getWebviewMixedSourcesEnabled());
        configField.getField("webview_mixed_sources_enabled").setHasValue(newConfigConfig.hasWebviewMixedSourcesEnabled());
        configField.getField("money_transfer_enabled").asBoolean().setValue(oldConfigConfig.getMoneyTransferEnabled());
        configField.getField("money_transfer_enabled").setHasValue(newConfigConfig.hasMoneyTransferEnabled());
        configField.getField("radars_enabled").asBoolean().setValue(oldConfigConfig.getRadarsEnabled());
        configField.getField("radars_enabled").setHasValue(newConfigConfig.hasRadarsEnabled());
        configField.getField("shopfully_enabled").asBoolean().setValue(oldConfigConfig.getShopfullyEnabled());
        configField.getField("shopfully_enabled").setHasValue(newConfigConfig.hasShopfullyEnabled());
        {
            // oauth_button has two boolean leaves; the DTO type is OAuthButtonConfig while the
            // getter on Config is getOauthButton, following the key name.
            StrictObjectField oauthButton = configField.getField("oauth_button").asStrictObject();
            DTOConfiguration.Config.OAuthButtonConfig oldOAuthButtonConfig = oldConfigConfig.getOauthButton();
            DTOConfiguration.Config.OAuthButtonConfig newOAuthButtonConfig = newConfigConfig.getOauthButton();
            oauthButton.setHasValue(newConfigConfig.hasOauthButton());
            oauthButton.getField("show_email").asBoolean().setValue(oldOAuthButtonConfig.getShowEmail());
            oauthButton.getField("show_email").setHasValue(newOAuthButtonConfig.hasShowEmail());
            oauthButton.getField("show_user_info_multiple_accounts").asBoolean().setValue(oldOAuthButtonConfig.getShowUserInfoMultipleAccounts());
            oauthButton.getField("show_user_info_multiple_accounts").setHasValue(newOAuthButtonConfig.hasShowUserInfoMultipleAccounts());
        }
        {
            // metathreads holds both object kinds: status is a strict child with fixed keys, and
            // colors is a free child built from a map. Its scalars are written before and after
            // those two blocks.
            StrictObjectField metathreadsContainer = configField.getField("metathreads").asStrictObject();
            DTOConfiguration.Config.MetaThreadConfig oldMetaThreadConfig = oldConfigConfig.getMetathreads();
            DTOConfiguration.Config.MetaThreadConfig newMetaThreadConfig = newConfigConfig.getMetathreads();
            // The metathreads flag comes from newConfigConfig; show_subject's flag on the next
            // lines comes from newMetaThreadConfig.
            metathreadsContainer.setHasValue(newConfigConfig.hasMetathreads());
            metathreadsContainer.getField("show_subject").asBoolean().setValue(oldMetaThreadConfig.getShowSubject());
            metathreadsContainer.getField("show_subject").setHasValue(newMetaThreadConfig.hasShowSubject());
            {
                // status has four string leaves, each written from oldStatus with a flag from
                // newStatus.
                StrictObjectField status = metathreadsContainer.getField("status").asStrictObject();
                DTOConfiguration.Config.MetaThreadConfig.Status oldStatus = oldMetaThreadConfig.getStatus();
                DTOConfiguration.Config.MetaThreadConfig.Status newStatus = newMetaThreadConfig.getStatus();
                // The status flag is read one level up, from newMetaThreadConfig.hasStatus().
                status.setHasValue(newMetaThreadConfig.hasStatus());
                // force_enabled and force_disabled take the string view even though their names
                // read like switches, so their values are stored as text.
                status.getField("force_enabled").asString().setValue(oldStatus.getForceEnabled());
                status.getField("force_enabled").setHasValue(newStatus.hasForceEnabled());
                status.getField("force_disabled").asString().setValue(oldStatus.getForceDisabled());
                status.getField("force_disabled").setHasValue(newStatus.hasForceDisabled());
                status.getField("use_ui_flag").asString().setValue(oldStatus.getUseUiFlag());
                status.getField("use_ui_flag").setHasValue(newStatus.hasUseUiFlag());
                status.getField("default_policy").asString().setValue(oldStatus.getDefaultPolicy());
                status.getField("default_policy").setHasValue(newStatus.hasDefaultPolicy());
            }
            {
                // Here colors is a free object keyed by the old map's keys, unlike the strict
                // colors objects in the three mass-operation sections, which have fixed keys.
                FreeObjectField colors = metathreadsContainer.getField("colors").asFreeObject();
                // The flag is set before the loop, since each child and its two fields copy it.
                colors.setHasValue(newMetaThreadConfig.hasColors());
                // One child per folder of the old map, shaped as the schema declares it.
                for (Map.Entry<String, DTOConfiguration.Config.MetaThreadConfig.IconColors> entry : oldMetaThreadConfig.getColors().entrySet()) {
                    // Each map entry becomes a strict child with two fixed keys; addField creates
                    // it under the entry's key, and asStrictObject gives access to those keys.
                    StrictObjectField iconColors = colors.addField(entry.getKey()).asStrictObject();
                    // The child object's flag is the parent's flag, not one read per entry from
                    // the new map.
                    iconColors.setHasValue(colors.hasValue());
                    // primary_color is read from the old entry's value; no colour from the new map
                    // is used.
                    iconColors.getField("primary_color").asString().setValue(entry.getValue().getPrimaryColor());
                    // Both colour leaves copy the parent flag as well. Example: an old map {inbox:
                    // (p1, s1)} with newMetaThreadConfig.hasColors() false gives a child inbox
                    // holding p1 and s1, with inbox and both leaves flagged absent.
                    iconColors.getField("primary_color").setHasValue(colors.hasValue());
                    iconColors.getField("secondary_color").asString().setValue(entry.getValue().getSecondaryColor());
                    iconColors.getField("secondary_color").setHasValue(colors.hasValue());
                }
            }
            // Writing returns to the metathreads level after the colors block; these three
            // booleans read oldMetaThreadConfig and newMetaThreadConfig.
            metathreadsContainer.getField("show_new_counter").asBoolean().setValue(oldMetaThreadConfig.getShowNewCounter());
            metathreadsContainer.getField("show_new_counter").setHasValue(newMetaThreadConfig.hasShowNewCounter());
            metathreadsContainer.getField("bold_domains_enabled").asBoolean().setValue(oldMetaThreadConfig.getBoldDomainsEnabled());
            metathreadsContainer.getField("bold_domains_enabled").setHasValue(newMetaThreadConfig.hasBoldDomainsEnabled());
            metathreadsContainer.getField("undo_enabled").asBoolean().setValue(oldMetaThreadConfig.getUndoEnabled());
            metathreadsContainer.getField("undo_enabled").setHasValue(newMetaThreadConfig.hasUndoEnabled());
        }
        {
            // mass_operations holds an enabled flag, an actions object with two nested objects and
            // a strict colors object. The two sections after it repeat this shape with their own
            // DTO types.
            StrictObjectField massOperations = configField.getField("mass_operations").asStrictObject();
            DTOConfiguration.Config.MassOperations oldMassOperations = oldConfigConfig.getMassOperations();
            DTOConfiguration.Config.MassOperations newMassOperations = newConfigConfig.getMassOperations();
            // The section flag comes from newConfigConfig.hasMassOperations(); the flags of its
            // nested objects come from newMassOperations.
            massOperations.setHasValue(newConfigConfig.hasMassOperations());
            massOperations.getField("enabled").asBoolean().setValue(oldMassOperations.getEnabled());
            massOperations.getField("enabled").setHasValue(newMassOperations.hasEnabled());
            {
                // actions contains has_unread_mail and no_unread_mail, each a strict object with
                // one string leaf named main.
                StrictObjectField actions = massOperations.getField("actions").asStrictObject();
                DTOConfiguration.Config.MassOperations.Actions oldActions = oldMassOperations.getActions();
                DTOConfiguration.Config.MassOperations.Actions newActions = newMassOperations.getActions();
                // The actions flag is read from newMassOperations.hasActions(), one level above
                // the nested objects' own flags.
                actions.setHasValue(newMassOperations.hasActions());
                {
                    // The inner object's flag comes from newActions.hasHasUnreadMail(); its main
                    // leaf's flag comes from newHasUnreadMail.
                    StrictObjectField hasUnreadMail = actions.getField("has_unread_mail").asStrictObject();
                    DTOConfiguration.Config.MassOperations.Actions.HasUnreadMail oldHasUnreadMail = oldActions.getHasUnreadMail();
                    DTOConfiguration.Config.MassOperations.Actions.HasUnreadMail newHasUnreadMail = newActions.getHasUnreadMail();
                    hasUnreadMail.setHasValue(newActions.hasHasUnreadMail());
                    hasUnreadMail.getField("main").asString().setValue(oldHasUnreadMail.getMain());
                    hasUnreadMail.getField("main").setHasValue(newHasUnreadMail.hasMain());
                }
                {
                    // no_unread_mail mirrors has_unread_mail: one string leaf main, with a value
                    // from oldNoUnreadMail and a flag from newNoUnreadMail.
                    StrictObjectField noUnreadMail = actions.getField("no_unread_mail").asStrictObject();
                    DTOConfiguration.Config.MassOperations.Actions.NoUnreadMail oldNoUnreadMail = oldActions.getNoUnreadMail();
                    DTOConfiguration.Config.MassOperations.Actions.NoUnreadMail newNoUnreadMail = newActions.getNoUnreadMail();
                    noUnreadMail.setHasValue(newActions.hasNoUnreadMail());
                    noUnreadMail.getField("main").asString().setValue(oldNoUnreadMail.getMain());
                    noUnreadMail.getField("main").setHasValue(newNoUnreadMail.hasMain());
                }
            }
            {
                // Here colors is strict, with four fixed string keys; it is unrelated to the free
                // colors map under metathreads.
                StrictObjectField colors = massOperations.getField("colors").asStrictObject();
                DTOConfiguration.Config.MassOperations.Colors oldColors = oldMassOperations.getColors();
                DTOConfiguration.Config.MassOperations.Colors newColors = newMassOperations.getColors();
                // The colors flag comes from newMassOperations.hasColors(); each of the four leaf
                // flags comes from newColors.
                colors.setHasValue(newMassOperations.hasColors());
                colors.getField("plate_text_inactive").asString().setValue(oldColors.getPlateTextInactive());
                colors.getField("plate_text_inactive").setHasValue(newColors.hasPlateTextInactive());
                colors.getField("plate_text_active").asString().setValue(oldColors.getPlateTextActive());
                colors.getField("plate_text_active").setHasValue(newColors.hasPlateTextActive());
                colors.getField("plate_bg").asString().setValue(oldColors.getPlateBg());
                colors.getField("plate_bg").setHasValue(newColors.hasPlateBg());
                colors.getField("plate_icon").asString().setValue(oldColors.getPlateIcon());
                colors.getField("plate_icon").setHasValue(newColors.hasPlateIcon());
            }
        }
        {
            // Same shape as mass_operations, but every DTO type here is the AnyFolder variant
            // declared under MassOperationsAnyFolder, and values and flags come from this
            // section's own old and new objects.
            StrictObjectField massOperationsAnyFolder = configField.getField("mass_operations_any_folder").asStrictObject();
            DTOConfiguration.Config.MassOperationsAnyFolder oldMassOperationsAnyFolder = oldConfigConfig.getMassOperationsAnyFolder();
            DTOConfiguration.Config.MassOperationsAnyFolder newMassOperationsAnyFolder = newConfigConfig.getMassOperationsAnyFolder();
            // The section flag comes from newConfigConfig.hasMassOperationsAnyFolder(); nested
            // flags come from newMassOperationsAnyFolder and below.
            massOperationsAnyFolder.setHasValue(newConfigConfig.hasMassOperationsAnyFolder());
            massOperationsAnyFolder.getField("enabled").asBoolean().setValue(oldMassOperationsAnyFolder.getEnabled());
            massOperationsAnyFolder.getField("enabled").setHasValue(newMassOperationsAnyFolder.hasEnabled());
            {
                // actions again holds has_unread_mail and no_unread_mail, typed as the
                // AnyFolderActions variants.
                StrictObjectField actions = massOperationsAnyFolder.getField("actions").asStrictObject();
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions oldActions = oldMassOperationsAnyFolder.getActions();
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions newActions = newMassOperationsAnyFolder.getActions();
                actions.setHasValue(newMassOperationsAnyFolder.hasActions());
                {
                    // One string leaf main; the value comes from oldHasUnreadMail and the flag
                    // from newHasUnreadMail, both local to this block.
                    StrictObjectField hasUnreadMail = actions.getField("has_unread_mail").asStrictObject();
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail oldHasUnreadMail = oldActions.getHasUnreadMail();
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail newHasUnreadMail = newActions.getHasUnreadMail();
                    hasUnreadMail.setHasValue(newActions.hasHasUnreadMail());
                    hasUnreadMail.getField("main").asString().setValue(oldHasUnreadMail.getMain());
                    hasUnreadMail.getField("main").setHasValue(newHasUnreadMail.hasMain());
                }
                {
                    // no_unread_mail here follows the same pattern as in mass_operations, with
                    // AnyFolder types.
                    StrictObjectField noUnreadMail = actions.getField("no_unread_mail").asStrictObject();
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail oldNoUnreadMail = oldActions.getNoUnreadMail();
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail newNoUnreadMail = newActions.getNoUnreadMail();
                    noUnreadMail.setHasValue(newActions.hasNoUnreadMail());
                    noUnreadMail.getField("main").asString().setValue(oldNoUnreadMail.getMain());
                    noUnreadMail.getField("main").setHasValue(newNoUnreadMail.hasMain());
                }
            }
            {
                // Four string colour leaves, read from this section's oldColors and flagged from
                // its newColors.
                StrictObjectField colors = massOperationsAnyFolder.getField("colors").asStrictObject();
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderColors oldColors = oldMassOperationsAnyFolder.getColors();
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderColors newColors = newMassOperationsAnyFolder.getColors();
                colors.setHasValue(newMassOperationsAnyFolder.hasColors());
                colors.getField("plate_text_inactive").asString().setValue(oldColors.getPlateTextInactive());
                colors.getField("plate_text_inactive").setHasValue(newColors.hasPlateTextInactive());
                colors.getField("plate_text_active").asString().setValue(oldColors.getPlateTextActive());
                colors.getField("plate_text_active").setHasValue(newColors.hasPlateTextActive());
                colors.getField("plate_bg").asString().setValue(oldColors.getPlateBg());
                colors.getField("plate_bg").setHasValue(newColors.hasPlateBg());
                colors.getField("plate_icon").asString().setValue(oldColors.getPlateIcon());
                colors.getField("plate_icon").setHasValue(newColors.hasPlateIcon());
            }
        }
        {
            // The third mass-operation section, with the same layout and Search-variant DTO types;
            // its values and flags are read only from the Search objects.
            StrictObjectField massOperationsSearch = configField.getField("mass_operations_search").asStrictObject();
            DTOConfiguration.Config.MassOperationsSearch oldMassOperationsSearch = oldConfigConfig.getMassOperationsSearch();
            DTOConfiguration.Config.MassOperationsSearch newMassOperationsSearch = newConfigConfig.getMassOperationsSearch();
            // The section flag comes from newConfigConfig.hasMassOperationsSearch().
            massOperationsSearch.setHasValue(newConfigConfig.hasMassOperationsSearch());
            massOperationsSearch.getField("enabled").asBoolean().setValue(oldMassOperationsSearch.getEnabled());
            massOperationsSearch.getField("enabled").setHasValue(newMassOperationsSearch.hasEnabled());
            {
                // actions is typed SearchActions; its two inner objects are filled in the blocks
                // below.
                StrictObjectField actions = massOperationsSearch.getField("actions").asStrictObject();
                DTOConfiguration.Config.MassOperationsSearch.SearchActions oldActions = oldMassOperationsSearch.getActions();
                DTOConfiguration.Config.MassOperationsSearch.SearchActions newActions = newMassOperationsSearch.getActions();
                actions.setHasValue(newMassOperationsSearch.hasActions());
                {
                    // One string leaf main, from oldHasUnreadMail with a flag from
                    // newHasUnreadMail.
                    StrictObjectField hasUnreadMail = actions.getField("has_unread_mail").asStrictObject();
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail oldHasUnreadMail = oldActions.getHasUnreadMail();
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail newHasUnreadMail = newActions.getHasUnreadMail();
                    hasUnreadMail.setHasValue(newActions.hasHasUnreadMail());
                    hasUnreadMail.getField("main").asString().setValue(oldHasUnreadMail.getMain());
                    hasUnreadMail.getField("main").setHasValue(newHasUnreadMail.hasMain());
                }
                {
                    // no_unread_mail follows the same single-leaf pattern with Search types.
                    StrictObjectField noUnreadMail = actions.getField("no_unread_mail").asStrictObject();
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail oldNoUnreadMail = oldActions.getNoUnreadMail();
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail newNoUnreadMail = newActions.getNoUnreadMail();
                    noUnreadMail.setHasValue(newActions.hasNoUnreadMail());
                    noUnreadMail.getField("main").asString().setValue(oldNoUnreadMail.getMain());
                    noUnreadMail.getField("main").setHasValue(newNoUnreadMail.hasMain());
                }
            }
            {
                // Values are read from oldColors and flags from newColors. Both come from
                // this section's getColors.
                StrictObjectField colors = massOperationsSearch.getField("colors").asStrictObject();
                DTOConfiguration.Config.MassOperationsSearch.SearchColors oldColors = oldMassOperationsSearch.getColors();
                DTOConfiguration.Config.MassOperationsSearch.SearchColors newColors = newMassOperationsSearch.getColors();
                // The colors flag comes from newMassOperationsSearch.hasColors(); the four leaf
                // flags come from newColors.
                colors.setHasValue(newMassOperationsSearch.hasColors());
                colors.getField("plate_text_inactive").asString().setValue(oldColors.getPlateTextInactive());
                colors.getField("plate_text_inactive").setHasValue(newColors.hasPlateTextInactive());
                colors.getField("plate_text_active").asString().setValue(oldColors.getPlateTextActive());
                colors.getField("plate_text_active").setHasValue(newColors.hasPlateTextActive());
                colors.getField("plate_bg").asString().setValue(oldColors.getPlateBg());
                colors.getField("plate_bg").setHasValue(newColors.hasPlateBg());
                colors.getField("plate_icon").asString().setValue(oldColors.getPlateIcon());
                colors.getField("plate_icon").setHasValue(newColors.hasPlateIcon());
            }
        }
        // Three flat remove-after-spam booleans follow, each an old value paired with a new flag;
        // none of them depends on another.
        configField.getField("remove_after_spam_enabled").asBoolean().setValue(oldConfigConfig.getRemoveAfterSpamEnabled());
        configField.getField("remove_after_spam_enabled").setHasValue(newConfigConfig.hasRemoveAfterSpamEnabled());
        configField.getField("remove_after_spam_granted_by_default").asBoolean().setValue(oldConfigConfig.getRemoveAfterSpamGrantedByDefault());
        configField.getField("remove_after_spam_granted_by_default").setHasValue(newConfigConfig.hasRemoveAfterSpamGrantedByDefault());
        configField.getField("remove_after_spam_newsletters_only").asBoolean().setValue(oldConfigConfig.getRemoveAfterSpamNewslettersOnly());
        configField.getField("remove_after_spam_newsletters_only").setHasValue(newConfigConfig.hasRemoveAfterSpamNewslettersOnly());
        {
            // edit_mode_tutorial has an enabled boolean, four int launch counts, a string type,
            // and two nested strict objects handled in inner blocks.
            StrictObjectField editModeTutorial = configField.getField("edit_mode_tutorial").asStrictObject();
            DTOConfiguration.Config.EditModeTutorial oldEditModeTutorial = oldConfigConfig.getEditModeTutorial();
            DTOConfiguration.Config.EditModeTutorial newEditModeTutorial = newConfigConfig.getEditModeTutorial();
            // The section flag comes from newConfigConfig; the leaf and nested-object flags come
            // from newEditModeTutorial.
            editModeTutorial.setHasValue(newConfigConfig.hasEditModeTutorial());
            editModeTutorial.getField("enabled").asBoolean().setValue(oldEditModeTutorial.getEnabled());
            editModeTutorial.getField("enabled").setHasValue(newEditModeTutorial.hasEnabled());
            // Each launch count takes the int view. Example: an old
            // min_launches_before_first_showing of 3 with its new has* true is stored as 3 and
            // flagged present.
            editModeTutorial.getField("min_launches_before_first_showing").asInt().setValue(oldEditModeTutorial.getMinLaunchesBeforeFirstShowing());
            editModeTutorial.getField("min_launches_before_first_showing").setHasValue(newEditModeTutorial.hasMinLaunchesBeforeFirstShowing());
            editModeTutorial.getField("min_launches_before_second_showing").asInt().setValue(oldEditModeTutorial.getMinLaunchesBeforeSecondShowing());
            editModeTutorial.getField("min_launches_before_second_showing").setHasValue(newEditModeTutorial.hasMinLaunchesBeforeSecondShowing());
            editModeTutorial.getField("min_launches_without_user_interaction_before_first_showing").asInt().setValue(oldEditModeTutorial.getMinLaunchesWithoutUserInteractionBeforeFirstShowing());
            editModeTutorial.getField("min_launches_without_user_interaction_before_first_showing").setHasValue(newEditModeTutorial.hasMinLaunchesWithoutUserInteractionBeforeFirstShowing());
            editModeTutorial.getField("min_launches_without_user_interaction_before_second_showing").asInt().setValue(oldEditModeTutorial.getMinLaunchesWithoutUserInteractionBeforeSecondShowing());
            editModeTutorial.getField("min_launches_without_user_interaction_before_second_showing").setHasValue(newEditModeTutorial.hasMinLaunchesWithoutUserInteractionBeforeSecondShowing());
            // edit_mode_tutorial_type takes the string view, so the type name is stored as text
            // without mapping.
            editModeTutorial.getField("edit_mode_tutorial_type").asString().setValue(oldEditModeTutorial.getEditModeTutorialType());
            editModeTutorial.getField("edit_mode_tutorial_type").setHasValue(newEditModeTutorial.hasEditModeTutorialType());
            {
                // The slide object has three boolean leaves; its flag comes from
                // newEditModeTutorial.hasEditModeTutorialSlide().
                StrictObjectField editModeTutorialSlide = editModeTutorial.getField("edit_mode_tutorial_slide").asStrictObject();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide oldEditModeTutorialSlide = oldEditModeTutorial.getEditModeTutorialSlide();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide newEditModeTutorialSlide = newEditModeTutorial.getEditModeTutorialSlide();
                // The slide flag is set from the parent new object, and the leaf flags below come
                // from newEditModeTutorialSlide.
                editModeTutorialSlide.setHasValue(newEditModeTutorial.hasEditModeTutorialSlide());
                editModeTutorialSlide.getField("add_pulsar_on_edit_mode_tutorial_slide").asBoolean().setValue(oldEditModeTutorialSlide.getAddPulsarOnEditModeTutorialSlide());
                editModeTutorialSlide.getField("add_pulsar_on_edit_mode_tutorial_slide").setHasValue(newEditModeTutorialSlide.hasAddPulsarOnEditModeTutorialSlide());
                editModeTutorialSlide.getField("add_close_on_edit_mode_tutorial_slide").asBoolean().setValue(oldEditModeTutorialSlide.getAddCloseOnEditModeTutorialSlide());
                editModeTutorialSlide.getField("add_close_on_edit_mode_tutorial_slide").setHasValue(newEditModeTutorialSlide.hasAddCloseOnEditModeTutorialSlide());
                editModeTutorialSlide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").asBoolean().setValue(oldEditModeTutorialSlide.getCloseOnClickEverywhereInEditModeTutorialSlide());
                editModeTutorialSlide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").setHasValue(newEditModeTutorialSlide.hasCloseOnClickEverywhereInEditModeTutorialSlide());
            }
            {
                // The list object has one string leaf, animation_type; its flag comes from
                // newEditModeTutorial and the leaf flag from newEditModeTutorialList.
                StrictObjectField editModeTutorialList = editModeTutorial.getField("edit_mode_tutorial_list").asStrictObject();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList oldEditModeTutorialList = oldEditModeTutorial.getEditModeTutorialList();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList newEditModeTutorialList = newEditModeTutorial.getEditModeTutorialList();
                editModeTutorialList.setHasValue(newEditModeTutorial.hasEditModeTutorialList());
                editModeTutorialList.getField("animation_type").asString().setValue(oldEditModeTutorialList.getAnimationType());
                editModeTutorialList.getField("animation_type").setHasValue(newEditModeTutorialList.hasAnimationType());
            }
        }
        // Four flat keys under config follow: two strings and two booleans, each value-then-flag.
        configField.getField("imap_redirect").asString().setValue(oldConfigConfig.getImapRedirect());
        configField.getField("imap_redirect").setHasValue(newConfigConfig.hasImapRedirect());
        configField.getField("show_calendar_thumbnail_html").asBoolean().setValue(oldConfigConfig.getShowCalendarThumbnailHtml());
        configField.getField("show_calendar_thumbnail_html").setHasValue(newConfigConfig.hasShowCalendarThumbnailHtml());
        configField.getField("request_phone_permissions").asBoolean().setValue(oldConfigConfig.getRequestPhonePermissions());
        configField.getField("request_phone_permissions").setHasValue(newConfigConfig.hasRequestPhonePermissions());
        // thread_view_actions_mode takes the string view, so the mode is stored as text.
        configField.getField("thread_view_actions_mode").asString().setValue(oldConfigConfig.getThreadViewActionsMode());
        configField.getField("thread_view_actions_mode").setHasValue(newConfigConfig.hasThreadViewActionsMode());
        {
            // highlights has five leaves: two strings and three booleans, each from oldHighlights
            // with a flag from newHighlights.
            StrictObjectField highlights = configField.getField("highlights").asStrictObject();
            DTOConfiguration.Config.Highlights oldHighlights = oldConfigConfig.getHighlights();
            DTOConfiguration.Config.Highlights newHighlights = newConfigConfig.getHighlights();
            // The highlights flag comes from newConfigConfig.hasHighlights().
            highlights.setHasValue(newConfigConfig.hasHighlights());
            highlights.getField("feature_name").asString().setValue(oldHighlights.getFeatureName());
            highlights.getField("feature_name").setHasValue(newHighlights.hasFeatureName());
            highlights.getField("highlight_settings_button").asBoolean().setValue(oldHighlights.getHighlightSettingsButton());
            highlights.getField("highlight_settings_button").setHasValue(newHighlights.hasHighlightSettingsButton());
            highlights.getField("highlight_toolbar_counter").asBoolean().setValue(oldHighlights.getHighlightToolbarCounter());
            highlights.getField("highlight_toolbar_counter").setHasValue(newHighlights.hasHighlightToolbarCounter());
            highlights.getField("highlight_settings_item").asString().setValue(oldHighlights.getHighlightSettingsItem());
            highlights.getField("highlight_settings_item").setHasValue(newHighlights.hasHighlightSettingsItem());
            highlights.getField("go_straight_to_highlighted_item").asBoolean().setValue(oldHighlights.getGoStraightToHighlightedItem());
            highlights.getField("go_straight_to_highlighted_item").setHasValue(newHighlights.hasGoStraightToHighlightedItem());
        }
        {
            // bar_actions writes flags only: no values are copied, which is why only the new DTO
            // is read in this block.
            StrictObjectField barActions = configField.getField("bar_actions").asStrictObject();
            // Only the new BarActions object is taken, and it is used only for its has* calls.
            DTOConfiguration.Config.BarActions newBarActionConfig = newConfigConfig.getBarActions();
            // The bar_actions flag comes from newConfigConfig.hasBarActions().
            barActions.setHasValue(newConfigConfig.hasBarActions());
            {
                // messages_in_thread gets only its flag; none of its children are written here, so
                // they keep their earlier state.
                StrictObjectField messagesInThread = barActions.getField("messages_in_thread").asStrictObject();
                // The flag comes from newBarActionConfig.hasMessagesInThread(), one level up from
                // the object it marks.
                messagesInThread.setHasValue(newBarActionConfig.hasMessagesInThread());
            }
        }
        {
            // quick_actions_tutorial holds the boolean enabled, the int start_counter and the string
            // tutorial_design_name.
            StrictObjectField quickActionsTutorial = configField.getField("quick_actions_tutorial").asStrictObject();
            DTOConfiguration.Config.QuickActionsTutorial oldQuickActionsTutorial = oldConfigConfig.getQuickActionsTutorial();
            DTOConfiguration.Config.QuickActionsTutorial newQuickActionsTutorial = newConfigConfig.getQuickActionsTutorial();
            // The section flag comes from newConfigConfig.hasQuickActionsTutorial(); the three
            // leaf flags come from newQuickActionsTutorial.
            quickActionsTutorial.setHasValue(newConfigConfig.hasQuickActionsTutorial());
            quickActionsTutorial.getField("enabled").asBoolean().setValue(oldQuickActionsTutorial.getEnabled());
            quickActionsTutorial.getField("enabled").setHasValue(newQuickActionsTutorial.hasEnabled());
            // start_counter is copied as the int the old getter returns. Example: an old value of
            // 0 with its new has* true is stored as 0 and flagged present.
            quickActionsTutorial.getField("start_counter").asInt().setValue(oldQuickActionsTutorial.getStartCounter());
            quickActionsTutorial.getField("start_counter").setHasValue(newQuickActionsTutorial.hasStartCounter());
            quickActionsTutorial.getField("tutorial_design_name").asString().setValue(oldQuickActionsTutorial.getTutorialDesignName());
            quickActionsTutorial.getField("tutorial_design_name").setHasValue(newQuickActionsTutorial.hasTutorialDesignName());
        }
        // A run of flat keys under config follows: booleans and int limits or periods, each a
        // value from the old Config and a flag from the new one.
        configField.getField("notification_filter_enabled").asBoolean().setValue(oldConfigConfig.getNotificationFilterEnabled());
        configField.getField("notification_filter_enabled").setHasValue(newConfigConfig.hasNotificationFilterEnabled());
        // The size limits are stored as the int the old getter returns; the megabyte unit appears
        // only in the key, and no conversion happens here.
        configField.getField("shrink_attachments_limit_size_mb").asInt().setValue(oldConfigConfig.getShrinkAttachmentsLimitSizeMb());
        configField.getField("shrink_attachments_limit_size_mb").setHasValue(newConfigConfig.hasShrinkAttachmentsLimitSizeMb());
        configField.getField("prefetch_attachments_limit_size_mb").asInt().setValue(oldConfigConfig.getPrefetchAttachmentsLimitSizeMb());
        configField.getField("prefetch_attachments_limit_size_mb").setHasValue(newConfigConfig.hasPrefetchAttachmentsLimitSizeMb());
        configField.getField("shrink_soft_mode_period_in_days").asInt().setValue(oldConfigConfig.getShrinkSoftModePeriodInDays());
        configField.getField("shrink_soft_mode_period_in_days").setHasValue(newConfigConfig.hasShrinkSoftModePeriodInDays());
        configField.getField("mail_cloud_section_enabled").asBoolean().setValue(oldConfigConfig.getMailCloudSectionEnabled());
        configField.getField("mail_cloud_section_enabled").setHasValue(newConfigConfig.hasMailCloudSectionEnabled());
        // The sync period is also an int copied as is; no seconds-to-other-unit conversion happens
        // here.
        configField.getField("cloud_space_sync_period_in_seconds").asInt().setValue(oldConfigConfig.getCloudSpaceSyncPeriodInSeconds());
        configField.getField("cloud_space_sync_period_in_seconds").setHasValue(newConfigConfig.hasCloudSpaceSyncPeriodInSeconds());
        {
            // notification_filter_promo has an enabled boolean and two ints, max_impressions and
            // period_in_days.
            StrictObjectField notificationFilterPromo = configField.getField("notification_filter_promo").asStrictObject();
            DTOConfiguration.Config.NotificationFilterPromo oldNotificationFilterPromo = oldConfigConfig.getNotificationFilterPromo();
            DTOConfiguration.Config.NotificationFilterPromo newNotificationFilterPromo = newConfigConfig.getNotificationFilterPromo();
            // The section flag comes from newConfigConfig; the leaf flags come from
            // newNotificationFilterPromo.
            notificationFilterPromo.setHasValue(newConfigConfig.hasNotificationFilterPromo());
            notificationFilterPromo.getField("enabled").asBoolean().setValue(oldNotificationFilterPromo.getEnabled());
            notificationFilterPromo.getField("enabled").setHasValue(newNotificationFilterPromo.hasEnabled());
            notificationFilterPromo.getField("max_impressions").asInt().setValue(oldNotificationFilterPromo.getMaxImpressions());
            notificationFilterPromo.getField("max_impressions").setHasValue(newNotificationFilterPromo.hasMaxImpressions());
            notificationFilterPromo.getField("period_in_days").asInt().setValue(oldNotificationFilterPromo.getPeriodInDays());
            notificationFilterPromo.getField("period_in_days").setHasValue(newNotificationFilterPromo.hasPeriodInDays());
        }
        // A single flat boolean under config, written value first and flag second.
        configField.getField("libverify_pushes_pass_enabled").asBoolean().setValue(oldConfigConfig.getLibverifyPushesPassEnabled());
        configField.getField("libverify_pushes_pass_enabled").setHasValue(newConfigConfig.hasLibverifyPushesPassEnabled());
        {
            // Seven leaves: enabled and six ints. morning, afternoon and evening take plain int
            // values copied from the old object, with no unit applied here.
            StrictObjectField importantLetter = configField.getField("important_letter_reminder").asStrictObject();
            DTOConfiguration.Config.ImportantLetterReminder oldImportantLetterReminder = oldConfigConfig.getImportantLetterReminder();
            DTOConfiguration.Config.ImportantLetterReminder newImportantLetterReminder = newConfigConfig.getImportantLetterReminder();
            // The section flag comes from newConfigConfig.hasImportantLetterReminder(); each leaf
            // flag comes from newImportantLetterReminder.
            importantLetter.setHasValue(newConfigConfig.hasImportantLetterReminder());
            importantLetter.getField("enabled").asBoolean().setValue(oldImportantLetterReminder.getEnabled());
            importantLetter.getField("enabled").setHasValue(newImportantLetterReminder.hasEnabled());
            importantLetter.getField("morning").asInt().setValue(oldImportantLetterReminder.getMorning());
            importantLetter.getField("morning").setHasValue(newImportantLetterReminder.hasMorning());
            importantLetter.getField("afternoon").asInt().setValue(oldImportantLetterReminder.getAfternoon());
            importantLetter.getField("afternoon").setHasValue(newImportantLetterReminder.hasAfternoon());
            importantLetter.getField("evening").asInt().setValue(oldImportantLetterReminder.getEvening());
            importantLetter.getField("evening").setHasValue(newImportantLetterReminder.hasEvening());
            // diff_in_minutes, min_time_in_minutes and default_custom_offset are separate int
            // leaves; nothing here checks them against each other.
            importantLetter.getField("diff_in_minutes").asInt().setValue(oldImportantLetterReminder.getDiffInMinutes());
            importantLetter.getField("diff_in_minutes").setHasValue(newImportantLetterReminder.hasDiffInMinutes());
            importantLetter.getField("min_time_in_minutes").asInt().setValue(oldImportantLetterReminder.getMinTimeInMinutes());
            importantLetter.getField("min_time_in_minutes").setHasValue(newImportantLetterReminder.hasMinTimeInMinutes());
            importantLetter.getField("default_custom_offset").asInt().setValue(oldImportantLetterReminder.getDefaultCustomOffset());
            importantLetter.getField("default_custom_offset").setHasValue(newImportantLetterReminder.hasDefaultCustomOffset());
        }
        {
            // menu_item_promo has two string leaves, item_id and level; level is stored as text,
            // not as a number.
            StrictObjectField menuItemPromo = configField.getField("menu_item_promo").asStrictObject();
            DTOConfiguration.Config.MenuItemPromo oldMenuItemPromo = oldConfigConfig.getMenuItemPromo();
            DTOConfiguration.Config.MenuItemPromo newMenuItemPromo = newConfigConfig.getMenuItemPromo();
            menuItemPromo.setHasValue(newConfigConfig.hasMenuItemPromo());
            menuItemPromo.getField("item_id").asString().setValue(oldMenuItemPromo.getItemId());
            menuItemPromo.getField("item_id").setHasValue(newMenuItemPromo.hasItemId());
            menuItemPromo.getField("level").asString().setValue(oldMenuItemPromo.getLevel());
            menuItemPromo.getField("level").setHasValue(newMenuItemPromo.hasLevel());
        }
        {
            // bonus_offline has four booleans, an int sync period and two string URLs, each value
            // from oldBonusOffline and flag from newBonusOffline.
            StrictObjectField bonusOffline = configField.getField("bonus_offline").asStrictObject();
            DTOConfiguration.Config.BonusOffline oldBonusOffline = oldConfigConfig.getBonusOffline();
            DTOConfiguration.Config.BonusOffline newBonusOffline = newConfigConfig.getBonusOffline();
            // The section flag comes from newConfigConfig.hasBonusOffline().
            bonusOffline.setHasValue(newConfigConfig.hasBonusOffline());
            bonusOffline.getField("enabled").asBoolean().setValue(oldBonusOffline.getEnabled());
            bonusOffline.getField("enabled").setHasValue(newBonusOffline.hasEnabled());
            bonusOffline.getField("promo_in_toolbar_enabled").asBoolean().setValue(oldBonusOffline.getPromoInToolbarEnabled());
            bonusOffline.getField("promo_in_toolbar_enabled").setHasValue(newBonusOffline.hasPromoInToolbarEnabled());
            bonusOffline.getField("promo_button_new_enabled").asBoolean().setValue(oldBonusOffline.getPromoButtonNewEnabled());
            bonusOffline.getField("promo_button_new_enabled").setHasValue(newBonusOffline.hasPromoButtonNewEnabled());
            bonusOffline.getField("promo_star_in_sidebar_enabled").asBoolean().setValue(oldBonusOffline.getPromoStarInSidebarEnabled());
            bonusOffline.getField("promo_star_in_sidebar_enabled").setHasValue(newBonusOffline.hasPromoStarInSidebarEnabled());
            // sync_period_in_days takes the int view. Example: an old value of 7 with
            // newBonusOffline.hasSyncPeriodInDays() false is stored as 7 and flagged absent.
            bonusOffline.getField("sync_period_in_days").asInt().setValue(oldBonusOffline.getSyncPeriodInDays());
            bonusOffline.getField("sync_period_in_days").setHasValue(newBonusOffline.hasSyncPeriodInDays());
            bonusOffline.getField("terms_of_agreement_url").asString().setValue(oldBonusOffline.getTermsOfAgreementUrl());
            bonusOffline.getField("terms_of_agreement_url").setHasValue(newBonusOffline.hasTermsOfAgreementUrl());
            bonusOffline.getField("feedback_url").asString().setValue(oldBonusOffline.getFeedbackUrl());
            bonusOffline.getField("feedback_url").setHasValue(newBonusOffline.hasFeedbackUrl());
        }
        {
            // sender_karma_settings has two int leaves, period and
            // recognizable_delete_actions_amount.
            StrictObjectField senderKarmaSettings = configField.getField("sender_karma_settings").asStrictObject();
            DTOConfiguration.Config.SenderKarmaSettings oldSenderKarmaSettings = oldConfigConfig.getSenderKarmaSettings();
            DTOConfiguration.Config.SenderKarmaSettings newSenderKarmaSettings = newConfigConfig.getSenderKarmaSettings();
            // The section flag comes from newConfigConfig; the leaf flags come from
            // newSenderKarmaSettings.
            senderKarmaSettings.setHasValue(newConfigConfig.hasSenderKarmaSettings());
            senderKarmaSettings.getField("period").asInt().setValue(oldSenderKarmaSettings.getPeriod());
            senderKarmaSettings.getField("period").setHasValue(newSenderKarmaSettings.hasPeriod());
            senderKarmaSettings.getField("recognizable_delete_actions_amount").asInt().setValue(oldSenderKarmaSettings.getRecognizableDeleteActionsAmount());
            senderKarmaSettings.getField("recognizable_delete_actions_amount").setHasValue(newSenderKarmaSettings.hasRecognizableDeleteActionsAmount());
        }
        {
            // app_update has one boolean leaf, enabled; the section flag comes from
            // newConfigConfig and the leaf flag from newAppUpdate.
            StrictObjectField appUpdate = configField.getField("app_update").asStrictObject();
            DTOConfiguration.Config.AppUpdate oldAppUpdate = oldConfigConfig.getAppUpdate();
            DTOConfiguration.Config.AppUpdate newAppUpdate = newConfigConfig.getAppUpdate();
            appUpdate.setHasValue(newConfigConfig.hasAppUpdate());
            appUpdate.getField("enabled").asBoolean().setValue(oldAppUpdate.getEnabled());
            appUpdate.getField("enabled").setHasValue(newAppUpdate.hasEnabled());
        }
        // Two flat booleans under config follow, written with the usual pair.
        configField.getField("map_plate_enabled").asBoolean().setValue(oldConfigConfig.getMapPlateEnabled());
        configField.getField("map_plate_enabled").setHasValue(newConfigConfig.hasMapPlateEnabled());
        configField.getField("use_json_ld").asBoolean().setValue(oldConfigConfig.getUseJsonLd());
        configField.getField("use_json_ld").setHasValue(newConfigConfig.hasUseJsonLd());
        {
            // welcome_login_screen has two booleans and one string icon_type.
            StrictObjectField welcomeLoginScreen = configField.getField("welcome_login_screen").asStrictObject();
            DTOConfiguration.Config.WelcomeLoginScreen oldWelcomeLoginScreen = oldConfigConfig.getWelcomeLoginScreen();
            DTOConfiguration.Config.WelcomeLoginScreen newWelcomeLoginScreen = newConfigConfig.getWelcomeLoginScreen();
            // The section flag comes from newConfigConfig; the leaf flags come from
            // newWelcomeLoginScreen.
            welcomeLoginScreen.setHasValue(newConfigConfig.hasWelcomeLoginScreen());
            welcomeLoginScreen.getField("enabled").asBoolean().setValue(oldWelcomeLoginScreen.getEnabled());
            welcomeLoginScreen.getField("enabled").setHasValue(newWelcomeLoginScreen.hasEnabled());
            welcomeLoginScreen.getField("enabled_with_check_was_login").asBoolean().setValue(oldWelcomeLoginScreen.getEnabledWithCheckWasLogin());
            welcomeLoginScreen.getField("enabled_with_check_was_login").setHasValue(newWelcomeLoginScreen.hasEnabledWithCheckWasLogin());
            welcomeLoginScreen.getField("icon_type").asString().setValue(oldWelcomeLoginScreen.getIconType());
            welcomeLoginScreen.getField("icon_type").setHasValue(newWelcomeLoginScreen.hasIconType());
        }
        // A flat boolean under config between two sections, written value first and flag second.
        configField.getField("third_party_cookies_enabled").asBoolean().setValue(oldConfigConfig.getThirdPartyCookiesEnabled());
        configField.getField("third_party_cookies_enabled").setHasValue(newConfigConfig.hasThirdPartyCookiesEnabled());
        {
            // This section has three boolean leaves; its flag comes from newConfigConfig and the
            // leaf flags from the section's new object.
            StrictObjectField leelooDesign = configField.getField("leeloo_design").asStrictObject();
            DTOConfiguration.Config.LeelooDesign oldLeelooDesign = oldConfigConfig.getLeelooDesign();
            DTOConfiguration.Config.LeelooDesign newLeelooDesign = newConfigConfig.getLeelooDesign();
            leelooDesign.setHasValue(newConfigConfig.hasLeelooDesign());
            leelooDesign.getField("enabled_by_default").asBoolean().setValue(oldLeelooDesign.getEnabledByDefault());
            leelooDesign.getField("enabled_by_default").setHasValue(newLeelooDesign.hasEnabledByDefault());
            leelooDesign.getField("show_in_settings").asBoolean().setValue(oldLeelooDesign.getShowInSettings());
            leelooDesign.getField("show_in_settings").setHasValue(newLeelooDesign.hasShowInSettings());
            leelooDesign.getField("accounts_chooser_cycle_enabled").asBoolean().setValue(oldLeelooDesign.getAccountsChooserCycleEnabled());
            leelooDesign.getField("accounts_chooser_cycle_enabled").setHasValue(newLeelooDesign.hasAccountsChooserCycleEnabled());
        }
        // The last three flat booleans close the method. After them, every key written above holds
        // its old value and new flag, and the caller sees the result only through the
        // flexSettingsConfig tree it passed in.
        configField.getField("app_center_enabled").asBoolean().setValue(oldConfigConfig.getAppCenterEnabled());
        configField.getField("app_center_enabled").setHasValue(newConfigConfig.hasAppCenterEnabled());
        configField.getField("hockey_app_enabled").asBoolean().setValue(oldConfigConfig.getHockeyAppEnabled());
        configField.getField("hockey_app_enabled").setHasValue(newConfigConfig.hasHockeyAppEnabled());
        // aliases_enabled is the final write; there is no return value and no step after it.
        configField.getField("aliases_enabled").asBoolean().setValue(oldConfigConfig.getAliasesEnabled());
        configField.getField("aliases_enabled").setHasValue(newConfigConfig.hasAliasesEnabled());
    }
}
