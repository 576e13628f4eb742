/*
 * Fixed message texts for a fetch-in-progress notice and a successful submit.
 */
package com.evdemex.utils;

public class ErrorMessages {
    public static final String DG_MSG_FETCH = "Please wait,data is being fetching.";
    public static final String TV_MSG_DATA_SUBMIT = "Data is submitted successfully";
}
