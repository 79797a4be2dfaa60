/*
 * Looks each character up in two 33-character tables that share positions, and swaps its index
 * from one table to the other.
 */
package ru.pelraro.utils;

/**
 * Swaps text between the English and Russian keyboard layouts, key for key: "шмфт" typed in the
 * wrong layout gives "ivan", and "ivan" gives "шмфт". Other characters stay.
 */
public class Retranslator {

    private static final String EN = "`qwertyuiop[]asdfghjkl;'zxcvbnm,.";
    private static final String RU = "ёйцукенгшщзхъфывапролджэячсмитьбю";
    private static final Retranslator INSTANCE = new Retranslator();

    public static Retranslator getInstance() {
        return INSTANCE;
    }

    public String retranslate(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            int en = EN.indexOf(c);
            int ru = RU.indexOf(c);
            // English is checked first. Uppercase letters appear in neither table, so "Ш" passes
            // through unchanged. For example, 'ш' sits at index 8 of RU, and EN has 'i' at index
            // 8.
            result.append(en >= 0 ? RU.charAt(en) : ru >= 0 ? EN.charAt(ru) : c);
        }
        return result.toString();
    }
}
