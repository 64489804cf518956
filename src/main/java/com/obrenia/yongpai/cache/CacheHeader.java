package com.obrenia.yongpai.cache;

// Header layout: 13-digit save time in ms, '-', lifetime in seconds, ' ', then the content
class CacheHeader
{
  private static int HEADER_LENGTH_WITHOUT_KEY = 15;
  private static char SEPARATOR = ' ';
  private static int SEPARATOR_INDEX = 13;

  /**
   * Compares each byte with the char cast to a byte and returns the first match, or -1.
   */
  private static int indexOfByte(byte[] paramArrayOfByte, char paramChar) {
    for (int i = 0; i < paramArrayOfByte.length; i++)
      if (paramArrayOfByte[i] == (byte)paramChar)
        return i;

    return -1;
  }

  static boolean isExpired(String paramString) {
    return isExpired(paramString.getBytes());
  }

  /**
   * Content without a valid header never expires. Example: saved at 1000000000000 with a lifetime
   * of 60 seconds, it expires after 1000000060000.
   */
  private static boolean isExpired(byte[] paramArrayOfByte) {
    String[] localObject1 = splitHeader(paramArrayOfByte);
    if ((localObject1 != null) && (localObject1.length == 2)) {
      String str1 = localObject1[0];
      while (str1.startsWith("0")) {
        str1 = str1.substring(1, str1.length());
      }
      long expiredMS = Long.valueOf(str1).longValue();
      long cacheMS = Long.valueOf(localObject1[1]).longValue();
      if (System.currentTimeMillis() > expiredMS + 1000L * cacheMS) {
        return true;
      }
    }
    return false;
  }

  /**
   * Copies from start up to but not including end, and throws when end precedes start; bytes past
   * the source end stay zero.
   */
  private static byte[] copyRange(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
    int i = paramInt2 - paramInt1;
    if (i < 0)
      throw new IllegalArgumentException(paramInt1 + " > " + paramInt2);
    byte[] arrayOfByte = new byte[i];
    System.arraycopy(paramArrayOfByte, paramInt1, arrayOfByte, 0, Math.min(paramArrayOfByte.length - paramInt1, i));

    return arrayOfByte;
  }

  /**
   * Needs more than 15 bytes, '-' (45) at index 13, and the first space at index 15 or later, so
   * the lifetime has at least one digit.
   */
  private static boolean hasTimestampHeader(byte[] paramArrayOfByte) {
    return (paramArrayOfByte != null) && (paramArrayOfByte.length > HEADER_LENGTH_WITHOUT_KEY) && (paramArrayOfByte[SEPARATOR_INDEX] == 45) && (indexOfByte(paramArrayOfByte, SEPARATOR) > HEADER_LENGTH_WITHOUT_KEY - 1);
  }

  private static String[] splitHeader(byte[] paramArrayOfByte) {
    String[] arrayOfString = null;
    if (hasTimestampHeader(paramArrayOfByte)) {
      arrayOfString = new String[2];
      arrayOfString[0] = new String(copyRange(paramArrayOfByte, 0, SEPARATOR_INDEX));
      arrayOfString[1] = new String(copyRange(paramArrayOfByte, SEPARATOR_INDEX + 1, indexOfByte(paramArrayOfByte, SEPARATOR)));
    }
    return arrayOfString;
  }

  /**
   * Cuts everything up to and including the first space; null or headerless input is returned
   * unchanged.
   */
  static String stripHeader(String paramString) {
    if ((paramString != null) && (hasTimestampHeader(paramString.getBytes()))) {
      String str = paramString.substring(paramString.indexOf(SEPARATOR) + 1, paramString.length());
      return str;
    }
    return paramString;
  }

}
