// Stand-in for UMeng social share and sign-in (not rebuilt): the service a callback answers for.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
