package com.example.hairandeyecolorupdt.model;

/**
 * Response type of DataService; no caller reads its fields.
 */
public class ThumbData {
}
