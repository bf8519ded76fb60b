/*
 * Groups the Android runtime permissions that each feature asks for, as arrays passed to
 * requestPermission in BaseActivity or BaseFragment, which asks only for those not yet granted.
 */
package com.bridador.base;

import android.Manifest;

/**
 * 各功能需要的权限
 */
public class AppConstant {

    public static final String[] CALL_REQUEST_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    public static final String[] LOCATION_REQUEST_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] CAMERA_REQUEST_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PHOTO_REQUEST_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CONTACTS_REQUEST_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    /**
     * Combines the location pair with phone-state and external-storage write access in one
     * request.
     */
    public static final String[] GD_MAP = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
