/*
 * Builds each number from a new Random: nextInt(900000) gives 0 to 899999, and adding 100000 keeps
 * it six digits.
 */
package com.lorlaza.wilhoutdbtkc.parcelwutil;

import java.util.Random;

/**
 * Numbers for generated account names and passwords.
 */
public class RandomUtil {

    /** A six-digit number (100000 to 999999), long enough for the login page's password rule. */
    public static int randomNumber() {
        return 100000 + new Random().nextInt(900000);
    }
}
