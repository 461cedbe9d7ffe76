package com.lanrolor.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input checks and masking for the forms.
 */
public class StringUtils {

    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern BANK_ACCOUNT = Pattern.compile("^\\d{16,19}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    /** ISO 7064 MOD 11-2 weights of the first 17 digits of an 18-digit ID number. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** True for null or text that is empty after trimming. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True when the view's text is empty after trimming. */
    public static boolean isEmpty(TextView view) {
        return isEmpty(view.getText().toString());
    }

    /** A password: 6 to 20 letters or digits. */
    public static boolean IsPwd(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    /** A bank card number: 16 to 19 digits. */
    public static boolean isAccount(String str) {
        return str != null && BANK_ACCOUNT.matcher(str).matches();
    }

    /**
     * A PRC resident ID number: 15 digits (first generation), or 18 characters whose birth date
     * (characters 7-14, yyyyMMdd) is a real date and whose last character is the ISO 7064
     * MOD 11-2 check code (0-9 or X).
     */
    public static boolean personIdValidation(String id) {
        if (id == null) {
            return false;
        }
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * Masks a card number, keeping its first and last 4 characters:
     * "6222020200112233445" gives "6222***********3445". Null gives "", and 8 characters or
     * fewer are returned as they are.
     */
    public static String jiaMICard(String card) {
        return mask(card, 4, 4);
    }

    /**
     * Masks a phone number, keeping its first 3 and last 4 characters: "13812345678" gives
     * "138****5678". Null gives "", and 7 characters or fewer are returned as they are.
     */
    public static String jiaMIPhone(String phone) {
        return mask(phone, 3, 4);
    }

    private static String mask(String text, int head, int tail) {
        if (text == null) {
            return "";
        }
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - tail)).toString();
    }
}
