/*
 * Response of NewsApi.signkeyGet. NewsApi appends signkey to each signed MD5 input and skips the
 * request when it is null.
 */
package cn.fenvonor.news.api;

public class SignkeyGetRequestResult extends RequestResult{
    private String signkey;
    private int unix;
    
	public String getSignkey() {
		return signkey;
	}
	public void setSignkey(String signkey) {
		this.signkey = signkey;
	}
	public int getUnix() {
		return unix;
	}
	public void setUnix(int unix) {
		this.unix = unix;
	}
    
}
