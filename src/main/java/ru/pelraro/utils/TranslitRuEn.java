/*
 * Replaces each lowercase Cyrillic letter with the EN entry at its RU index and copies every other
 * character.
 */
package ru.pelraro.utils;

/**
 * Writes lowercase Russian letters in Latin ones: "иван" gives "ivan". Text without a Russian
 * letter gives "", so callers fall back to another form.
 */
public class TranslitRuEn {

    private static final String RU = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    /**
     * Same order as RU; ъ and ь give "", so "объём" gives "obem".
     */
    private static final String[] EN = {"a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "y", "k",
            "l", "m", "n", "o", "p", "r", "s", "t", "u", "f", "kh", "ts", "ch", "sh", "shch", "", "y",
            "", "e", "yu", "ya"};
    private static final TranslitRuEn INSTANCE = new TranslitRuEn();

    public static TranslitRuEn getInstance() {
        return INSTANCE;
    }

    public String transliterate(String text) {
        StringBuilder result = new StringBuilder(text.length());
        boolean russian = false;
        for (char c : text.toCharArray()) {
            int i = RU.indexOf(c);
            russian |= i >= 0;
            result.append(i >= 0 ? EN[i] : String.valueOf(c));
        }
        // Only lowercase Cyrillic sets the flag: "Иван" gives "Иvan", because capital И is not in
        // RU.
        return russian ? result.toString() : "";
    }
}
