package monitor1.snmpm;

import santak.snmpm.io.SearchIO;

/**
 * The SNMP device search state, kept by the data store (SearchUps).
 */
public class WinpSearchIO implements SearchIO
{
    public void writeCancel(boolean cancel) throws Exception
    {
        RmiTool.getSearchUps().writeCancel(cancel);
    }
}
