// Stand-in for UMeng social share and sign-in (not rebuilt): an error a callback may report.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
