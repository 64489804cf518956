/*
 * Reads the timestamp header at the front of cached text. It checks that the header has the
 * expected shape, splits out the save time and the lifetime, decides whether the entry has
 * expired, and strips the header to leave only the content. Text without a valid header counts as
 * not expired and is returned unchanged.
 */
package com.obrenia.yongpai.cache;

// Header layout: 13-digit save time in ms, '-', lifetime in seconds, ' ', then the content
class CacheHeader
{
  private static int HEADER_LENGTH_WITHOUT_KEY = 15;
  private static char SEPARATOR = ' ';
  private static int SEPARATOR_INDEX = 13;

  private static int indexOfByte(byte[] bytes, char ch) {
    for (int i = 0; i < bytes.length; i++)
      if (bytes[i] == (byte)ch)
        return i;

    return -1;
  }

  static boolean isExpired(String text) {
    return isExpired(text.getBytes());
  }

  private static boolean isExpired(byte[] bytes) {
    String[] parts = splitHeader(bytes);
    if ((parts != null) && (parts.length == 2)) {
      String savedTime = parts[0];
      while (savedTime.startsWith("0")) {
        savedTime = savedTime.substring(1, savedTime.length());
      }
      long expiredMS = Long.valueOf(savedTime).longValue();
      long cacheMS = Long.valueOf(parts[1]).longValue();
      // The entry is expired once now is later than save time plus the lifetime in seconds. For
      // example, text saved at 1000000000000 with lifetime 60 expires after 1000000060000 ms.
      if (System.currentTimeMillis() > expiredMS + 1000L * cacheMS) {
        return true;
      }
    }
    return false;
  }

  private static byte[] copyRange(byte[] bytes, int start, int end) {
    int i = end - start;
    if (i < 0)
      throw new IllegalArgumentException(start + " > " + end);
    byte[] arrayOfByte = new byte[i];
    // Copies up to end minus start bytes. If the array ends early, the tail of the result stays
    // zero.
    System.arraycopy(bytes, start, arrayOfByte, 0, Math.min(bytes.length - start, i));

    return arrayOfByte;
  }

  private static boolean hasTimestampHeader(byte[] bytes) {
    // Byte 45 is the '-' at index 13. The first space must be at index 15 or later, which leaves
    // at least one lifetime character at index 14, and the array must be longer than 15 bytes.
    return (bytes != null) && (bytes.length > HEADER_LENGTH_WITHOUT_KEY) && (bytes[SEPARATOR_INDEX] == 45) && (indexOfByte(bytes, SEPARATOR) > HEADER_LENGTH_WITHOUT_KEY - 1);
  }

  private static String[] splitHeader(byte[] bytes) {
    String[] arrayOfString = null;
    if (hasTimestampHeader(bytes)) {
      arrayOfString = new String[2];
      // Part 0 is bytes 0 to 12, the save time. Part 1 runs from just after the '-' up to the
      // first space, the lifetime.
      arrayOfString[0] = new String(copyRange(bytes, 0, SEPARATOR_INDEX));
      arrayOfString[1] = new String(copyRange(bytes, SEPARATOR_INDEX + 1, indexOfByte(bytes, SEPARATOR)));
    }
    return arrayOfString;
  }

  static String stripHeader(String text) {
    if ((text != null) && (hasTimestampHeader(text.getBytes()))) {
      // Cuts at the first space in the String. For ASCII headers this matches the byte index that
      // hasTimestampHeader checked.
      String str = text.substring(text.indexOf(SEPARATOR) + 1, text.length());
      return str;
    }
    return text;
  }

}
