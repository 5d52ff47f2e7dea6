/*
 * Holds the command and segmentation type codes of SCTE-35 splice information as two enums, each
 * constant storing its numeric code. The class offers an empty constructor and one that takes the
 * fields of a splice event.
 */
package com.telvanex.voplayer;

public class SpliceInfoTypes {

    public SpliceInfoTypes() {
    }

    public SpliceInfoTypes(long eventId, int commandType, double duration, long ptsTime, long segmentationEventId,
            int segmentationTypeId, int segmentNumber, boolean outOfNetwork, String upid, int upidType,
            int segmentsExpected, String rawData, int subSegmentNumber, int subSegmentsExpected) {
    }

    /**
     * Values are splice_command_type codes, with 0 standing for no command having been set.
     */
    public enum SpliceCommandType {
        UNSET(0),
        SPLICE_SCHEDULE(4),
        SPLICE_INSERT(5),
        TIME_SIGNAL(6),
        BANDWIDTH_RESERVATION(7);
        
        private final int value;

        private SpliceCommandType(int value) {
            this.value = value;
        }
    }

    /**
     * Values are segmentation_type_id codes; each start type is one below its end, for example
     * break start 34 and break end 35.
     */
    public enum SegmentationType {
        UNSET(0),
        PROVIDER_CALL_ADSERVER(2),
        PROGRAM_START(16),
        PROGRAM_END(17),
        BREAK_START(34),
        BREAK_END(35),
        PROVIDER_ADVERTISEMENT_START(48),
        PROVIDER_ADVERTISEMENT_END(49),
        PROVIDER_PLACEMENT_OPPORTUNITY_START(52),
        PROVIDER_PLACEMENT_OPPORTUNITY_END(53);
        
        private final int value;

        private SegmentationType(int value) {
            this.value = value;
        }
    }
}
