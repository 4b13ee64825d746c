/*
 * Holds three message strings whose texts match the same-named constants in AppConstants.
 */
package com.it.fruitbenefits.utils;

public interface BaseInterface {

    String EXCEPTION = "Whoops! Something is happen unexpectedly. Exception in data processing.";

    String PARSING_ERROR = "Whoops! Something is happen unexpectedly. Exception in data parsing.";

    String UNEXPECTED_RESPONSE = "Whoops! Something is happen unexpectedly. Response is not in proper format.";
}
