package monitor1.snmpm;

import santak.snmpm.gui.GuiTool;

/**
 * The SNMP library's captions, from the resources of the running program.
 */
public class CaptionImp implements GuiTool.Caption
{
    public String getCaption(String id)
    {
        return RmiTool.getCaption(id);
    }
}
