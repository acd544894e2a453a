package manager2;

/**
 * Fills the inverter, STS and rectifier tables of Layout4 from the per-slot arrays in Variables.
 * currentCardName must be non-null before updateData runs, because every table section calls
 * equals on it.
 */
public class Manager2 implements Runnable{

    public static int		osName;
    static int		ViewBuffer = 0;
    /**
     * Only the value 25 fills inverter columns 20 to 24; any other value shows "-" there.
     */
    static int		Protocol 		= 0;
    /**
     * Names the table currently shown. Only that table gets its colorSMR entries written and its
     * updateUI call.
     */
    public static String    currentCardName;
    
    
     /**
      * Slots 1 to 24 are inverters, slot 25 is the STS card and slots 28 to 51 are rectifiers.
      * Slots 26 and 27 are not read here. Present modules are packed into consecutive rows, so a
      * row index is not a slot number. Column 0 keeps the slot-based number.
      */
     void updateData() {
        int i       = 0;
        int j       = 0;
        int isC     = 0;
        String tmpStr = "";
        String tmpStrTemp = "";

        // These row counts match what is written below: up to 24 inverter rows, STS row 0 and up
        // to 24 rectifier rows.
        new Layout4().InverterArrayResize(24);
        new Layout4().STSArrayResize(3);
        new Layout4().RectifierArrayResize(24);

        // A zero result selects Celsius and any other result selects Fahrenheit. The choice in isC
        // applies to all three tables.
        if (mautil.magetDataInt(osName, 1103, -1, ViewBuffer) == 0) {
            tmpStrTemp = "ºC";
            isC = 1;
        } else {
            tmpStrTemp = "ºF";
        }
        j = 0;

        // Row j advances only for a present module. For example, modules in slots 1 and 3 fill
        // rows 0 and 1, with "0" and "2" in column 0.
        for (i = 1; i < 25; i++) {
            if (Variables.isModuleExist[i] == 1) {
                Layout4.itemDataInverter[j][0] = String.valueOf(i - 1);

                // Raw readings are in tenths, so 2300 shows as "230.0V". A negative value means no
                // reading and shows "-". Zero is shown as a value.
                if (Variables.ratingOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][1] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][1] = "-";
                }

                if (Variables.ratingInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.mainsInputVolt[i] / 10.0) + "V";
                   Layout4.itemDataInverter[j][2] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][2] = "-";
                }

                if (Variables.outputHighLossVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputHighLossVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][3] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][3] = "-";
                }

                if (Variables.outputLowLossVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputLowLossVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][4] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][4] = "-";
                }

                // Power is not scaled, so 3000 shows as "3000VA".
                if (Variables.ratingOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputPower[i]) + "VA";
                    Layout4.itemDataInverter[j][5] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][5] = "-";
                }

                if (Variables.ratingOutputFreq[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputFreq[i] / 10.0) + "Hz";
                    Layout4.itemDataInverter[j][6] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][6] = "-";
                }
                Layout4.itemDataInverter[j][7]  = Variables.serialNumber[i];
                Layout4.itemDataInverter[j][8]  = Variables.softwareVersion[i];
                Layout4.itemDataInverter[j][9]  = Variables.hardwareVersion[i];

                // 0 means single-phase and any other value means three-phase.
                if (Variables.isThreePhrase[i] == 0) {
                    Layout4.itemDataInverter[j][10] = "single-phase";
                } else {
                    Layout4.itemDataInverter[j][10] = "Three-phase";
                }

                if (Variables.outputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][11] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][11] = "-";
                }

                if (Variables.outputCurrent[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputCurrent[i] / 10.0) + "A";
                    Layout4.itemDataInverter[j][12] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][12] = "-";
                }

                if (Variables.batteryVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.batteryVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][13] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][13] = "-";
                }

                if (Variables.outputFreq[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputFreq[i] / 10.0) + "Hz";
                   Layout4.itemDataInverter[j][14] = tmpStr;
                } else {
                   Layout4.itemDataInverter[j][14] = "-";
                }

                if (Variables.outputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputPower[i]) + "VA";
                   Layout4.itemDataInverter[j][15] = tmpStr;
                } else {
                   Layout4.itemDataInverter[j][15] = "-";
                }

                // Shown as a percentage with no scaling.
                if (Variables.maxOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.maxOutputPower[i]) + "%";
                   Layout4.itemDataInverter[j][16] = tmpStr;
                } else {
                   Layout4.itemDataInverter[j][16] = "-";
                }
                // No negative check and no space is added, so 12 shows as "12Hours".
                tmpStr = Variables.runTime[i] + "Hours";
               Layout4.itemDataInverter[j][17] = tmpStr;

                // The raw value is taken as Celsius. For Fahrenheit, 25 becomes 25 * 9 / 5 + 32 =
                // 77.
                if (isC == 1) {
                    tmpStr = String.valueOf(Variables.temperature[i]) + tmpStrTemp;
                } else {
                    tmpStr = String.valueOf((Variables.temperature[i] * 9 / 5 + 32)) + tmpStrTemp;
                }
               Layout4.itemDataInverter[j][18] = tmpStr;
               Layout4.itemDataInverter[j][19] = Variables.upsStatusArray[i];

                if (Protocol == 25) {
               
                    if (Variables.lineVoltage[i] >= 0) {
                        tmpStr = String.valueOf(Variables.lineVoltage[i] / 10.0) + "V";
                        Layout4.itemDataInverter[j][20] = tmpStr;
                    } else {
                        Layout4.itemDataInverter[j][20] = "-";
                    }
                    if (Variables.lineFrequency[i] >= 0) {
                        tmpStr = String.valueOf(Variables.lineFrequency[i] / 10.0) + "Hz";
                        Layout4.itemDataInverter[j][21] = tmpStr;
                    } else {
                        Layout4.itemDataInverter[j][21] = "-";
                    }
                    // A code outside 0 to 3 writes nothing, so the cell keeps what it held before
                    // for this row, possibly another module's value.
                    if (Variables.MBSPosition[i] == 0) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_TRANSFER_POSITION");
                    } else if (Variables.MBSPosition[i] == 1) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_NORMAL_POSITION");
                    } else if (Variables.MBSPosition[i] == 2) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_MAINS_BYPASS_POSITION");
                    } else if (Variables.MBSPosition[i] == 3) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_INVALID_POSITION");
                    }
                    // A code outside 0 to 5 leaves column 23 unchanged.
                    if (Variables.currentRunMode[i] == 0) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_POWERON_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 1) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_STANDBY_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 2) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_BYPASS_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 3) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_LINE_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 4) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_BATTERY_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 5) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_FAULT_RUNMODE");
                    }
                    // Priority reuses the run-mode texts: 0 shows the battery text and 1 the line
                    // text. Other codes leave column 24 unchanged.
                    if (Variables.inverterPriority[i] == 0) {
                        Layout4.itemDataInverter[j][24] = mautil.magetResourceMsg("INVERTER_BATTERY_RUNMODE");
                    } else if (Variables.inverterPriority[i] == 1) {
                        Layout4.itemDataInverter[j][24] = mautil.magetResourceMsg("INVERTER_LINE_RUNMODE");
                    }
                } else {
                    Layout4.itemDataInverter[j][20] = "-";
                    Layout4.itemDataInverter[j][21] = "-";
                    Layout4.itemDataInverter[j][22] = "-";
                    Layout4.itemDataInverter[j][23] = "-";
                    Layout4.itemDataInverter[j][24] = "-";
                }

                // colorSMR is indexed by row and shared by all three tables. Writing it only while
                // this table is shown keeps hidden tables from overwriting the visible highlight.
                // 1 marks a nonzero module status.
                if (currentCardName.equals("tableInverter")) {
                    if (Variables.moduleStatus[i] != 0) {
                        Layout4.colorSMR[j] = 1;
                    } else {
                        Layout4.colorSMR[j] = 0;
                    }
                }
                j = j + 1;
            }
        }
        // Rows from j to 23 are blanked so a module that disappeared since the last call leaves no
        // old row. When all 24 modules are present, this loop does not run.
        for (; j < 24; j++) { 
            Layout4.itemDataInverter[j][0]  = "";
            Layout4.itemDataInverter[j][1]  = "";
            Layout4.itemDataInverter[j][2]  = "";
            Layout4.itemDataInverter[j][3]  = "";
            Layout4.itemDataInverter[j][4]  = "";
            Layout4.itemDataInverter[j][5]  = "";
            Layout4.itemDataInverter[j][6]  = "";
            Layout4.itemDataInverter[j][7]  = "";
            Layout4.itemDataInverter[j][8]  = "";
            Layout4.itemDataInverter[j][9]  = "";
            Layout4.itemDataInverter[j][10] = "";
            Layout4.itemDataInverter[j][10] = "";
            Layout4.itemDataInverter[j][11] = "";
            Layout4.itemDataInverter[j][12] = "";
            Layout4.itemDataInverter[j][13] = "";
            Layout4.itemDataInverter[j][14] = "";
            Layout4.itemDataInverter[j][15] = "";
            Layout4.itemDataInverter[j][16] = "";
            Layout4.itemDataInverter[j][17] = "";
            Layout4.itemDataInverter[j][18] = "";
            Layout4.itemDataInverter[j][19] = "";
            Layout4.itemDataInverter[j][20] = "";
            Layout4.itemDataInverter[j][21] = "";
            Layout4.itemDataInverter[j][22] = "";
            Layout4.itemDataInverter[j][23] = "";
            Layout4.itemDataInverter[j][24] = "";

            if (currentCardName.equals("tableInverter")) {
                Layout4.colorSMR[j] = 0;
            }
        }
        // Only the visible table is repainted.
        if (currentCardName.equals("tableInverter")) {
           Layout4.tableInverter.updateUI();
        }

        /* STS卡 */
        if (Variables.isModuleExist[25] == 1) {
           // The STS card in slot 25 always occupies row 0, with "0" in column 0.
           Layout4.itemDataSTS[0][0] = String.valueOf(0);

            // The module type is shown in amps with no scaling.
            if (Variables.moduleType[0] >= 0) {
                tmpStr = String.valueOf(Variables.moduleType[0]) + "A";
               Layout4.itemDataSTS[0][1] = tmpStr;
            } else {
               Layout4.itemDataSTS[0][1] = "-";
            }
            Layout4.itemDataSTS[0][2] = Variables.serialNumber[25];
            Layout4.itemDataSTS[0][3] = Variables.softwareVersion[25];
            Layout4.itemDataSTS[0][4] = Variables.hardwareVersion[25];

            // The STS limit and inverter values are single fields, not per-slot arrays. They are
            // also in tenths.
            if (Variables.mainsHighLossVolt >= 0) {
               tmpStr = String.valueOf(Variables.mainsHighLossVolt / 10.0) + "V";
               Layout4.itemDataSTS[0][5] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][5] = "-";
            }
            
            if(Variables.mainsLowLossVolt >= 0) {
                tmpStr = String.valueOf(Variables.mainsLowLossVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][6] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][6] = "-";
            }
            
            if(Variables.INVHighLossVolt >= 0) {
                tmpStr = String.valueOf(Variables.INVHighLossVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][7] = tmpStr;
            } else {
               Layout4.itemDataSTS[0][7] = "-";
            }
            
            if (Variables.INVLowLossVolt >= 0) {
                tmpStr = String.valueOf(Variables.INVLowLossVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][8] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][8] = "-";
            }
            
            if (Variables.mainsInputVolt[25] >= 0) {
                tmpStr = String.valueOf(Variables.mainsInputVolt[25] / 10.0) + "V";
                Layout4.itemDataSTS[0][9] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][9] = "-";
            }
            
            if (Variables.mainsInputFreq[25] >= 0) {
                tmpStr = String.valueOf(Variables.mainsInputFreq[25] / 10.0) + "Hz";
                Layout4.itemDataSTS[0][10] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][10] = "-";
            }

            if (Variables.INVInputVolt >= 0) {
                tmpStr = String.valueOf(Variables.INVInputVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][11] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][11] = "-";
            }
            
            if(Variables.INVOutputFreq >= 0) {
                tmpStr = String.valueOf(Variables.INVOutputFreq / 10.0) + "Hz";
                Layout4.itemDataSTS[0][12] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][12] = "-";
            }
            
            if (Variables.ratingOutputVolt[25] >= 0) {
                tmpStr = String.valueOf(Variables.ratingOutputVolt[25] / 10.0) + "V";
                Layout4.itemDataSTS[0][13] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][13] = "-";
            }
            
            // STS output current is not scaled, so 50 shows as "50A". The inverter table divides
            // by 10 instead.
            if (Variables.outputCurrent[25] >= 0) {
                tmpStr = String.valueOf(Variables.outputCurrent[25]) + "A";
                Layout4.itemDataSTS[0][14] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][14] = "-";
            }
            
            if (Variables.outputPower[25] >= 0) {
                tmpStr = String.valueOf(Variables.outputPower[25]) + "VA";
                Layout4.itemDataSTS[0][15] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][15] = "-";
            }
            
            if (Variables.outputFreq[25] >= 0) {
                tmpStr = String.valueOf(Variables.outputFreq[25] / 10.0) + "Hz";
                Layout4.itemDataSTS[0][16] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][16] = "-";
            }
            
            // Same format as the inverter run time, for example "12Hours".
            tmpStr = Variables.runTime[25] + "Hours";
            Layout4.itemDataSTS[0][17] = tmpStr;
            
            if (isC == 1) {
                tmpStr = String.valueOf(Variables.temperature[25]) + tmpStrTemp;
            } else {
                tmpStr = String.valueOf((Variables.temperature[25] * 9 / 5 + 32)) + tmpStrTemp;
            }

            Layout4.itemDataSTS[0][18] = tmpStr;

            // MBSStstus is a two-character code and must be non-null. Unlisted codes show "-".
            if (Variables.MBSStstus.equals("06")) {
                Layout4.itemDataSTS[0][19] = "MBP position";
            } else if (Variables.MBSStstus.equals("04")) {
                Layout4.itemDataSTS[0][19] = "MSS position";
            } else if (Variables.MBSStstus.equals("00")) {
                Layout4.itemDataSTS[0][19] = "Normal position";
            } else if (Variables.MBSStstus.equals("01")) {
                Layout4.itemDataSTS[0][19] = "ISS position";
            } else if (Variables.MBSStstus.equals("03")) {
                Layout4.itemDataSTS[0][19] = "IBP position";
            } else {
                Layout4.itemDataSTS[0][19] = "-";
            }

            // 1 means offline and 0 means online. Any other value shows "-".
            if (Variables.isOffline == 1) {
                Layout4.itemDataSTS[0][20] = mautil.magetResourceMsg("Dialog_SMRCtrl_Output_Priority_Offline");
            } else if (Variables.isOffline == 0) {
                Layout4.itemDataSTS[0][20] = mautil.magetResourceMsg("Dialog_SMRCtrl_Output_Priority_Online");
            } else {
                Layout4.itemDataSTS[0][20] = "-";
            }
            Layout4.itemDataSTS[0][21] = Variables.upsStatusArray[25];

            // colorSMR[0] is also row 0 of the inverter and rectifier tables, so it is written
            // only while the STS table is shown.
            if (currentCardName.equals("tableSTS")) {
                if (Variables.moduleStatus[25] != 0) {
                    Layout4.colorSMR[0] = 1;
                } else {
                    Layout4.colorSMR[0] = 0;
                }
            }
        } else {
            // Row 0 is blanked when slot 25 is absent so stale STS values do not remain.
            Layout4.itemDataSTS[0][0]  = "";
            Layout4.itemDataSTS[0][1]  = "";
            Layout4.itemDataSTS[0][2]  = "";
            Layout4.itemDataSTS[0][3]  = "";
            Layout4.itemDataSTS[0][4]  = "";
            Layout4.itemDataSTS[0][5]  = "";
            Layout4.itemDataSTS[0][6]  = "";
            Layout4.itemDataSTS[0][7]  = "";
            Layout4.itemDataSTS[0][8]  = "";
            Layout4.itemDataSTS[0][9]  = "";
            Layout4.itemDataSTS[0][10] = "";
            Layout4.itemDataSTS[0][11] = "";
            Layout4.itemDataSTS[0][12] = "";
            Layout4.itemDataSTS[0][13] = "";
            Layout4.itemDataSTS[0][14] = "";
            Layout4.itemDataSTS[0][15] = "";
            Layout4.itemDataSTS[0][16] = "";
            Layout4.itemDataSTS[0][17] = "";
            Layout4.itemDataSTS[0][18] = "";
            Layout4.itemDataSTS[0][19] = "";
            Layout4.itemDataSTS[0][20] = "";
            Layout4.itemDataSTS[0][21] = "";

            if (currentCardName.equals("tableSTS")) {
                Layout4.colorSMR[0] = 0;
            }
        }

        if (currentCardName.equals("tableSTS")) {
            new  Layout4();
            Layout4.tableSTS.updateUI();
        }

        // 整流卡
        j = 0;

        // Column 0 shows the slot minus 28, so slot 28 shows "0".
        for (i = 28; i < 52; i++) {
            if (Variables.isModuleExist[i] == 1) {
               Layout4.itemDataRectifier[j][0] = String.valueOf(i - 28);

                if (Variables.ratingInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingInputVolt[i] / 10.0) + "V";
                    Layout4.itemDataRectifier[j][1] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][1] = "-";
                }

                if (Variables.outputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputVolt[i] / 10.0) + "V";
                   Layout4.itemDataRectifier[j][2] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][2] = "-";
                }

                // Rectifier power is labelled W, while inverter power is labelled VA. Neither is
                // scaled.
                if (Variables.ratingOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputPower[i]) + "W";
                   Layout4.itemDataRectifier[j][3] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][3] = "-";
                }

               Layout4.itemDataRectifier[j][4] = Variables.serialNumber[i];
               Layout4.itemDataRectifier[j][5] = Variables.softwareVersion[i];
               Layout4.itemDataRectifier[j][6] = Variables.hardwareVersion[i];

                if (Variables.mainsInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.mainsInputVolt[i] / 10.0) + "V";
                   Layout4.itemDataRectifier[j][7] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][7] = "-";
                }

                if (Variables.ratingOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputVolt[i] / 10.0) + "V";
                   Layout4.itemDataRectifier[j][8] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][8] = "-";
                }

                // Rectifier current is in hundredths, so 1234 shows as "12.34A". Other currents
                // here use tenths or no scaling.
                if (Variables.outputCurrent[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputCurrent[i] / 100.0) + "A";
                   Layout4.itemDataRectifier[j][9] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][9] = "-";
                }

                if (Variables.outputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputPower[i]) + "W";
                   Layout4.itemDataRectifier[j][10] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][10] = "-";
                }
                tmpStr = Variables.runTime[i] + "Hours";
               Layout4.itemDataRectifier[j][11] = tmpStr;

                // Same Celsius and Fahrenheit rule as the inverter rows. For example, 25 shows as
                // "77ºF".
                if (isC == 1) {
                    tmpStr = String.valueOf(Variables.temperature[i]) + tmpStrTemp;
                } else {
                    tmpStr = String.valueOf((Variables.temperature[i] * 9 / 5 + 32)) + tmpStrTemp;
                }
               Layout4.itemDataRectifier[j][12] = tmpStr;
               Layout4.itemDataRectifier[j][13] = Variables.upsStatusArray[i];

                // Same shared colorSMR rule as for inverters, applied only while the rectifier
                // table is shown.
                if (currentCardName.equals("tableRectifier")) {
                    if (Variables.moduleStatus[i] != 0) {
                        Layout4.colorSMR[j] = 1;
                    } else {
                        Layout4.colorSMR[j] = 0;
                    }
                }
                j = j + 1;
            }
        }

        // Rows from j to 23 are cleared across columns 0 to 13 so rectifiers removed since the
        // last call leave no old row.
        for (; j < 24; j++) { 
            Layout4.itemDataRectifier[j][0] = "";
            Layout4.itemDataRectifier[j][1] = "";
            Layout4.itemDataRectifier[j][2] = "";
            Layout4.itemDataRectifier[j][3] = "";
            Layout4.itemDataRectifier[j][4] = "";
            Layout4.itemDataRectifier[j][5] = "";
            Layout4.itemDataRectifier[j][6] = "";
            Layout4.itemDataRectifier[j][7] = "";
            Layout4.itemDataRectifier[j][8] = "";
            Layout4.itemDataRectifier[j][9] = "";
            Layout4.itemDataRectifier[j][10] = "";
            Layout4.itemDataRectifier[j][11] = "";
            Layout4.itemDataRectifier[j][12] = "";
            Layout4.itemDataRectifier[j][13] = "";

            if (currentCardName.equals("tableRectifier")) {
                Layout4.colorSMR[j] = 0;
            }
        }

        if (currentCardName.equals("tableRectifier")) {
            Layout4.tableRectifier.updateUI();
        }
    }

}
