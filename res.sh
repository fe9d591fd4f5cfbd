# Builds the resources with Debian's aapt: unpacks each AAR (its classes go to target/classes),
# links every res/ folder into target/app.ap_ and compiles the R classes.
set -e
T=target S=() P=()
[ -f $T/app.ap_ ] && [ -z "$(find res.sh src/main/res src/main/AndroidManifest.xml $T/aars.txt -newer $T/app.ap_)" ] && exit 0
rm -rf $T/aar $T/r $T/classes && mkdir -p $T/aar $T/classes $T/r
for a in $(tr : ' ' < $T/aars.txt); do
  d=$T/aar/$(basename $a .aar); unzip -q $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
# aapt v1 does not know the <id name="..."/> tag that newer AARs use
grep -rl '<id name=' $T/aar | xargs -r sed -i 's/<id name=/<item type="id" name=/'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/app.ap_ \
  --extra-packages $(IFS=:; echo "${P[*]}")
javac -d $T/classes $(find $T/r -name R.java)
