package com.example.hairandeyecolorupdt.activity;

/**
 * Response type of DataService; no caller reads its fields.
 */
public class AccessGSubCat_Model {
}
