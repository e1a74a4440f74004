/*
 * Holds a static lookup from integer codes to user-facing error text, filled once by the static
 * initializer when the class loads. Callers read MESSAGES by code, and HashMap.get returns null
 * for any code not put here.
 */
package app.datasave;

import java.util.HashMap;

public final class ErrorMessages {
    public static final ErrorMessages INSTANCE = new ErrorMessages();
    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(10001, "Unauthorized Request");
        MESSAGES.put(10002, "Forbidden");
        MESSAGES.put(10003, "Unknown Error");
        MESSAGES.put(10004, "We are currently not able to proceed with your request");
        MESSAGES.put(10005, "Internal Server Error");
        // This is the same text as 10004, so the message alone cannot tell these two codes apart.
        MESSAGES.put(10006, "We are currently not able to proceed with your request");
        MESSAGES.put(10007, "Please try after some time");
        MESSAGES.put(10100, "No Records Found");
        MESSAGES.put(10101, "Please enter a valid mobile number to get OTP");
        MESSAGES.put(10102, "User different category exists");
        MESSAGES.put(10103, "Invalid Credentials");
        MESSAGES.put(10104, "Mobile number doesn't exists");
        MESSAGES.put(10105, "Invalid code");
        MESSAGES.put(10106, "Date should be on or before current date");
        MESSAGES.put(10107, "User is not active");
        MESSAGES.put(10108, "Email already exists");
        MESSAGES.put(10109, "Mobile number already exists");
        MESSAGES.put(10110, "User already a friend or you already sent friend request");
    }
}
