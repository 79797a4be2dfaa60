/*
 * Walks the root's "stickers" array at once, turning it into StickerPack objects. The root itself
 * is handed to DTOConfiguration unread, so config values are checked only when they are read
 * later. Every required pack and sticker key first passes through require, which rejects an absent
 * or JSON-null key before the typed getter runs. A root with no "stickers" key yields an empty
 * pack list.
 */
package ru.pelraro.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailapp.AnalyticsSender;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.mailapp.RequiredFieldException;

/**
 * Turns a configuration's JSON root, a "config" object and a "stickers" array side by side, into a
 * DTOConfiguration. The values of "config" are read when asked for; the sticker packs are read
 * here.
 */
public class MailAppConfigurationParser {

    /** The parser reports nothing to analytics yet. */
    public MailAppConfigurationParser(AnalyticsSender analyticsSender) {
    }

    /**
     * A pack without its name or stickers, or a sticker without its imageUrl, throws
     * RequiredFieldException; a "stickers" that is not an array of objects throws JSONException.
     */
    public DTOConfiguration parse(JSONObject root) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.StickerPack> packs = new ArrayList<>();
        // An absent key gives an empty array; a present key whose value is not an array throws
        // JSONException.
        JSONArray packArray = root.has("stickers") ? root.getJSONArray("stickers") : new JSONArray();
        for (int i = 0; i < packArray.length(); i++) {
            JSONObject pack = packArray.getJSONObject(i);
            String name = require(pack, "name").getString("name");
            // A pack whose "stickers" array is empty is kept, with an empty sticker list.
            JSONArray stickerArray = require(pack, "stickers").getJSONArray("stickers");
            List<DTOConfiguration.Config.StickerPack.Sticker> stickers = new ArrayList<>();
            for (int j = 0; j < stickerArray.length(); j++) {
                JSONObject sticker = stickerArray.getJSONObject(j);
                stickers.add(new DTOConfiguration.Config.StickerPack.Sticker(require(sticker, "imageUrl").getString("imageUrl")));
            }
            // thumbnailUrl is optional: optString with a null fallback yields null when the key is
            // absent.
            packs.add(new DTOConfiguration.Config.StickerPack(name, pack.optString("thumbnailUrl", null), stickers));
        }
        return new DTOConfiguration(root, packs);
    }

    private static JSONObject require(JSONObject object, String key) throws RequiredFieldException {
        // isNull is true both for a missing key and for an explicit JSON null, so both count as
        // absent.
        if (object.isNull(key)) {
            throw new RequiredFieldException(key);
        }
        // Returns the object, not the value, so callers chain the typed getter, as in
        // require(pack, "name").getString("name").
        return object;
    }
}
