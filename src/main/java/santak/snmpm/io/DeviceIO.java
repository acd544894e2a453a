package santak.snmpm.io;

import santak.snmpm.api.Agent;

/**
 * Where the events of the agents' devices go: the traps they send and the loss and return of
 * their communication, each as a trap id of santak.event.ConstTrap.
 */
public interface DeviceIO
{
    /**
     * @param status the value the trap carries with its id (the test result of
     *        ConstTrap.ID_ushaTestOver), 0 when it carries none
     */
    void writeEvent(Agent agent, int trapId, int status);
}
