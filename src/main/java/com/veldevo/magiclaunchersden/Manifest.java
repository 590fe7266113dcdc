package com.veldevo.magiclaunchersden;

public final class Manifest
{
    public static final class permission
    {
        /**
         * Permission string built from this package's name, for C2DM messages.
         */
        public static final String C2D_MESSAGE = "com.veldevo.magiclaunchersden.permission.C2D_MESSAGE";
    }
}
