#!/usr/bin/env bash
# (Re)starts the directory this library talks to: OpenLDAP's slapd on ldap://127.0.0.1:389/,
# suffix dc=corp,dc=example, with an empty database holding only the base entry; the Manager's
# password is ManagerPW of ldap/ini/ldap.ini.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
run=/tmp/merp-slapd
pw=$(sed -n 's/^ManagerPW=//p' "$here/../ini/ldap.ini")
if [ -f "$run/slapd.pid" ]; then
	pid=$(cat "$run/slapd.pid")
	kill "$pid" 2>/dev/null || true
	for i in $(seq 100); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
fi
rm -rf "$run"
mkdir -p "$run/db"
cat > "$run/slapd.conf" <<CONF
include /etc/ldap/schema/core.schema
include /etc/ldap/schema/cosine.schema
include /etc/ldap/schema/inetorgperson.schema
pidfile $run/slapd.pid
modulepath /usr/lib/ldap
moduleload back_mdb
database mdb
suffix "dc=corp,dc=example"
rootdn "cn=Manager,dc=corp,dc=example"
rootpw "$pw"
directory $run/db
CONF
slapadd -q -f "$run/slapd.conf" -l "$here/base.ldif"
slapd -f "$run/slapd.conf" -h ldap://127.0.0.1:389/
for i in $(seq 100); do
	ldapsearch -x -H ldap://127.0.0.1:389/ -b dc=corp,dc=example -s base >/dev/null 2>&1 && exit 0
	sleep 0.1
done
echo "slapd did not answer on ldap://127.0.0.1:389/" >&2
exit 1
