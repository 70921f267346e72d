/*
 * Declares an empty public class holding no fields, methods or state.
 */
package com.zalmelio.ctchaonao.model;

public class SuccessComm {
}
