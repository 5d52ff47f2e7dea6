/*
 * Models player control actions as a fixed set of event types. Seek carries a position, and the
 * seven others carry no data and each share an INSTANCE. Equality and hash codes follow the type
 * and value rather than the reference, so events can be compared or used as keys whichever
 * instance was built.
 */
package com.alrelio.player.cast.ui;

public abstract class PlayerControlEvent {

  public static final class Seek extends PlayerControlEvent {
    public final long position;

    public Seek(long position) {
      this.position = position;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Seek)) {
        return false;
      }

      Seek seek = (Seek) other;
      // Equal only when positions match: Seek(1000) equals another Seek(1000) but not Seek(1001).
      return position == seek.position;
    }

    @Override
    public int hashCode() {
      // XORs the high and low 32 bits, so equal positions give equal hashes; for position 5 the
      // hash is 5.
      return Long.hashCode(position);
    }

    @Override
    public String toString() {
      return "Seek(position=" + position + ")";
    }
  }

  public static final class Forward30 extends PlayerControlEvent {
    /**
     * Shared instance, but equals below works on type, so a separately built Forward30 still
     * compares equal.
     */
    public static final Forward30 INSTANCE = new Forward30();

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Forward30)) {
        return false;
      }
      // Any other Forward30 is equal, since the class holds no state.
      return true;
    }

    @Override
    public int hashCode() {
      // Constant, so every Forward30 hashes alike, as equals requires.
      return -1202628146;
    }

    @Override
    public String toString() {
      return "Forward30";
    }
  }

  public static final class Rewind30 extends PlayerControlEvent {
    /**
     * Shared instance, with equality by type alone, as for Forward30.
     */
    public static final Rewind30 INSTANCE = new Rewind30();

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Rewind30)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Constant hash, matching type-only equality.
      return -892967700;
    }

    @Override
    public String toString() {
      return "Rewind30";
    }
  }

  public static final class SkipNext extends PlayerControlEvent {
    /**
     * Shared instance, with equality by type alone.
     */
    public static final SkipNext INSTANCE = new SkipNext();

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SkipNext)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1484603814;
    }

    @Override
    public String toString() {
      return "SkipNext";
    }
  }

  public static final class SkipPrevious extends PlayerControlEvent {
    /**
     * Shared instance, with equality by type alone.
     */
    public static final SkipPrevious INSTANCE = new SkipPrevious();

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SkipPrevious)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -831725526;
    }

    @Override
    public String toString() {
      return "SkipPrevious";
    }
  }

  public static final class PlayPauseToggle extends PlayerControlEvent {
    /**
     * Shared instance, with equality by type alone.
     */
    public static final PlayPauseToggle INSTANCE = new PlayPauseToggle();

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof PlayPauseToggle)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1730874882;
    }

    @Override
    public String toString() {
      return "PlayPauseToggle";
    }
  }

  public static final class ClosedCaptionsToggle extends PlayerControlEvent {
    /**
     * Shared instance, with equality by type alone.
     */
    public static final ClosedCaptionsToggle INSTANCE = new ClosedCaptionsToggle();

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ClosedCaptionsToggle)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Constant hash, matching type-only equality.
      return 337744929;
    }

    @Override
    public String toString() {
      return "ClosedCaptionsToggle";
    }
  }

  public static final class MuteToggle extends PlayerControlEvent {
    /**
     * Shared instance, with equality by type alone.
     */
    public static final MuteToggle INSTANCE = new MuteToggle();

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof MuteToggle)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Constant hash, matching type-only equality.
      return 2058461793;
    }

    @Override
    public String toString() {
      return "MuteToggle";
    }
  }
}
