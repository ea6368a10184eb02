/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package me.dorbenix.dorbenix;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "ai.deepar.supermoji.permission.C2D_MESSAGE";
  }
}
