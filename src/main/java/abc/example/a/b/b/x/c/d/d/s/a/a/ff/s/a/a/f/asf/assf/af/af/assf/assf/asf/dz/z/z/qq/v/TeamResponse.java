/*
 * Maps a team summary reply: a status string plus a data object holding the team size, the total
 * earnings and a list of members. Each member has a total count and an earning. The nested static
 * classes follow the JSON nesting from data to team.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private TeamData data;

    public String getStatus() {
        return status;
    }

    public TeamData getData() {
        return data;
    }

    public static class TeamData {
        /**
         * Primitive fields such as this one and totalEarn become 0 and 0.0 when their key is
         * absent, so a missing value reads as zero.
         */
        @SerializedName("total_team")
        private int totalTeam;
        @SerializedName("total_earn")
        private double totalEarn;
        /**
         * Null, not an empty list, when the team key is missing.
         */
        @SerializedName("team")
        private List<TeamMember> team;

        public int getTotalTeam() {
            return totalTeam;
        }

        public double getTotalEarn() {
            return totalEarn;
        }

        public List<TeamMember> getTeam() {
            return team;
        }

        public static class TeamMember {
            @SerializedName("total")
            private int total;
            @SerializedName("earning")
            private double earning;

            public int getTotal() {
                return total;
            }

            public double getEarning() {
                return earning;
            }
        }
    }
}
