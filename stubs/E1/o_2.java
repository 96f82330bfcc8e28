package E1;

// Stand-in for the Google Mobile Ads SDK internal (R8-renamed E1.o_2) holding the ad-search
// request parameters of E1.p_2. Used only by bible.tasks.BibleDataTask kind 0, which no job reaches.
public class o_2 {
    public Object b;
    public Object c;
    public Object e;
    public Object f;
}
