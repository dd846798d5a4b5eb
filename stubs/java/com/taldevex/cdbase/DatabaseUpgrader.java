// Stand-in for the engine's catalog upgrader: SQL runs in HSQLDB, and the current catalog needs
// no upgrade, so no step is needed and the steps change nothing.
package com.taldevex.cdbase;

public class DatabaseUpgrader {
    public static void upgradeSysTables(String name) {
    }

    public static void upgradeInsertableColumns(String name) {
    }

    public static void upgradeFromVersion5(String name) {
    }

    public static boolean needsUpgradeStep1() {
        return false;
    }

    public static boolean needsUpgradeStep2() {
        return false;
    }

    public static boolean needsUpgradeStep3(String name) {
        return false;
    }

    public static boolean needsUpgradeStep4(String name) {
        return false;
    }

    public static boolean needsUpgradeStep5(String name) {
        return false;
    }

    public static boolean needsUpgradeStep6(String name) {
        return false;
    }

    public static void applyUpgradeStep1(String name, Object arg) {
    }

    public static void applyUpgradeStep2(String name, Object arg) {
    }

    public static void applyUpgradeStep3(String name, Object arg) {
    }

    public static void applyUpgradeStep4(String name, Object arg) {
    }

    public static void applyUpgradeStep5(String name, Object arg) {
    }

    public static void applyUpgradeStep6(String name, Object arg) {
    }
}
