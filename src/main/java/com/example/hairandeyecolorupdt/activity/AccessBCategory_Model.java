package com.example.hairandeyecolorupdt.activity;

/**
 * Response type of DataService; no caller reads its fields.
 */
public class AccessBCategory_Model {
}
